/*
 * Inflates layout_animation_antivirus into itself and hands that tree to ButterKnife, then exposes
 * setters the scan screen calls as it runs. setProgress sets the bar and its label from the same
 * number, so both always agree: 42 gives a bar at 42 and the text 42%. showResultView hides this
 * whole view.
 */
package com.belnevio.wifi.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.belnevio.wifi.R;

/**
 * The antivirus scan: the app being scanned, the percent, and the virus and dangerous rows that fade in when found.
 */
public class AntivirusScanView extends RelativeLayout {
    public TextView tvProgress;
    public TextView tvAppName;
    public ProgressBar mProgressBar;
    public LottieAnimationView animationScan;
    public LottieAnimationView animationProgress;
    public FrameLayout llVirus;
    public FrameLayout llDangerous;

    public AntivirusScanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passing this as the root attaches the layout's views under this RelativeLayout, and the
        // returned view is this view itself.
        ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.layout_animation_antivirus, this));
    }

    public void setContent(String appName) {
        tvAppName.setText(appName);
    }

    public void setProgress(int percent) {
        mProgressBar.setProgress(percent);
        tvProgress.setText(percent + "%");
    }

    public void showResultView() {
        setVisibility(GONE);
    }
}
