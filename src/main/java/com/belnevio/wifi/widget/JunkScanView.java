/*
 * A RelativeLayout that inflates layout_animation_scan_junk into itself and binds a scan icon, a
 * content line, and two text views for a size value and its unit. Callers start the spin with
 * startScanAnimation, fill in text through setContent or the two getters, and take the view out of
 * layout with hide.
 */
package com.belnevio.wifi.widget;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belnevio.wifi.R;

public class JunkScanView extends RelativeLayout {
    @BindView(R.id.junkSizeTv)
    public TextView junkSizeTv;
    @BindView(R.id.im_scanning)
    public ImageView imScanning;
    @BindView(R.id.tv_content)
    public TextView tvContent;
    @BindView(R.id.junkSizeTypeTv)
    public TextView junkSizeTypeTv;

    public Context context;

    /**
     * Both constructors inflate and bind the same way; inflate attaches the layout to this and
     * returns it, so the bound views live inside this view.
     */
    public JunkScanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater mInflater = LayoutInflater.from(context);
        View view = mInflater.inflate(R.layout.layout_animation_scan_junk, this);
        ButterKnife.bind(this, view);
    }
    public void startScanAnimation() {
        // The pivot sits at half the icon's width and height, so it spins about its center.
        RotateAnimation rotateAnimation = new RotateAnimation(0.0f, 360.0f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(1000);
        rotateAnimation.setFillAfter(true);
        // With an infinite repeat count and a linear interpolator, the icon turns once per second
        // at constant speed until the animation is cleared.
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        imScanning.startAnimation(rotateAnimation);
    }


    public void hide() {
        // GONE also frees the space the view took up in its parent's layout.
        setVisibility(GONE);
    }

    public TextView getJunkSizeTv() {
        return junkSizeTv;
    }

    public TextView getJunkSizeTypeTv() {
        return junkSizeTypeTv;
    }

    public JunkScanView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater mInflater = LayoutInflater.from(context);
        View view = mInflater.inflate(R.layout.layout_animation_scan_junk, this);
        ButterKnife.bind(this, view);
    }

    public void setContent(String text) {
        // tvContent becomes visible even when text is null or empty, and in that case it keeps the
        // text it already had.
        tvContent.setVisibility(VISIBLE);
        if (!TextUtils.isEmpty(text)) {
            // Android N added the overload that takes flags; compact mode separates block elements
            // with single line breaks.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tvContent.setText(Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT));
            } else {
                tvContent.setText(Html.fromHtml(text));
            }
        }
    }
}
