/*
 * A RelativeLayout that inflates layout_animation_junk_clean into itself and binds an app icon, a
 * Lottie animation and the ll_main container.
 */
package com.belnevio.wifi.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.belnevio.wifi.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class CleanJunkFileView extends RelativeLayout {
    @BindView(R.id.im_iconApp)
    public RoundedImageView imIconApp;
    @BindView(R.id.av_clean_file)
    public LottieAnimationView avCleanJunk;
    @BindView(R.id.ll_main)
    public View llMain;

    /**
     * The only constructor takes an AttributeSet, as used when the view is inflated from XML;
     * getContext() here returns the context passed to super.
     */
    public CleanJunkFileView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater mInflater = LayoutInflater.from(getContext());
        View view = mInflater.inflate(R.layout.layout_animation_junk_clean, this);
        ButterKnife.bind(this, view);
    }

}
