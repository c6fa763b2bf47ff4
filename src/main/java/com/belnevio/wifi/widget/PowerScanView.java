/*
 * A RelativeLayout that inflates layout_anmation_power into itself and binds two text views, two
 * Lottie animations and the ll_main container. hide takes the view out of layout.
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

public class PowerScanView extends RelativeLayout {
    @BindView(R.id.tv_content)
    public TextView tvContent;
    @BindView(R.id.tv_content_done)
    public TextView tvContentDone;
    @BindView(R.id.ll_anmation_scan)
    public LottieAnimationView llAnimationScan;
    @BindView(R.id.ll_anmation_deal)
    public LottieAnimationView llAnimationDeal;
    @BindView(R.id.ll_main)
    public View llMain;
    public Context context;

    /**
     * Both constructors repeat the same inflate-and-bind steps, so the layout must hold all five
     * ids. Inflating with this as the root returns this, so bind searches within this view.
     */
    public PowerScanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater mInflater = LayoutInflater.from(context);
        View view = mInflater.inflate(R.layout.layout_anmation_power, this);
        ButterKnife.bind(this, view);
    }
    public void hide() {
        // GONE rather than INVISIBLE, so the parent lays out as if this view were absent.
        setVisibility(GONE);
    }

    public PowerScanView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater mInflater = LayoutInflater.from(context);
        View view = mInflater.inflate(R.layout.layout_anmation_power, this);
        ButterKnife.bind(this, view);
    }
}
