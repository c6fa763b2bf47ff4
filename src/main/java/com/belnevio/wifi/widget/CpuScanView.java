/*
 * Holds the CPU cooler's scan animation, done animation, status text and main container as bound
 * views, filled once in the constructor. hide removes the whole view from layout with GONE rather
 * than hiding its parts.
 */
package com.belnevio.wifi.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.belnevio.wifi.R;

/**
 * The CPU cooler's scan view: inflates layout_animation_cpu into itself and binds its views.
 */
public class CpuScanView extends RelativeLayout {
    @BindView(R.id.ll_anmation_scan)
    public LottieAnimationView llAnimationScan;
    @BindView(R.id.tv_content)
    public TextView tvContent;
    @BindView(R.id.ll_anmation_done)
    public LottieAnimationView llAnimationDone;
    @BindView(R.id.ll_main)
    public View llMain;

    public CpuScanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout is attached under this view, so ButterKnife looks up the four ids inside this
        // view's own tree. A required id missing from that tree makes the bind throw.
        ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.layout_animation_cpu, this));
    }

    public void hide() {
        setVisibility(GONE);
    }
}
