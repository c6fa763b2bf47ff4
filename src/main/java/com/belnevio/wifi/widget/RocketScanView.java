/*
 * Compound view that inflates the rocket animation layout into itself and exposes the children
 * through public fields bound by ButterKnife. Both constructors inflate and then bind, so the
 * fields can be used once construction returns. Callers then show HTML text through setContent and
 * take the view out of layout with hide.
 */
package com.belnevio.wifi.widget;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.belnevio.wifi.R;

public class RocketScanView extends RelativeLayout {

    public Context context;

    @BindView(R.id.tv_content)
    public TextView tvContent;
    @BindView(R.id.im_scanning)
    public ImageView imScanning;
    @BindView(R.id.ll_anmation_done)
    public LottieAnimationView llAnimationDone;
    @BindView(R.id.ll_scaning)
    public View llScaning;
    @BindView(R.id.ll_main)
    public View llMain;
    @BindView(R.id.cloud_img)
    public ImageView cloudImg;
    @BindView(R.id.tv_junk_size)
    public TextView tvJunkSize;

    public RocketScanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        // Passing this as the root attaches the inflated children here. The returned view is this
        // layout, which bind then searches for the annotated ids.
        View view = inflater.inflate(R.layout.layout_animation_rocket, this);
        // ButterKnife finds the matching RocketScanView_ViewBinding class, which fills every
        // @BindView field and throws if any id is missing.
        ButterKnife.bind(this, view);
    }

    public RocketScanView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.layout_animation_rocket, this);
        ButterKnife.bind(this, view);
    }

    public void hide() {
        // GONE rather than INVISIBLE, so the view also gives up its space in the parent layout.
        this.setVisibility(View.GONE);
    }

    /**
     * Returns the junk-size label, not tvContent.
     */
    public TextView getTvJunkSize() {
        return tvJunkSize;
    }

    public void setContent(String cont) {
        // The label is made visible even when cont is null or empty; in that case its earlier text
        // stays.
        tvContent.setVisibility(VISIBLE);
        if (!TextUtils.isEmpty(cont)) {
            // API 24 and later use the fromHtml overload that takes flags, here compact mode.
            // Older versions only have the single-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tvContent.setText(Html.fromHtml(cont, Html.FROM_HTML_MODE_COMPACT));
            } else {
                tvContent.setText(Html.fromHtml(cont));
            }
        }
    }


}
