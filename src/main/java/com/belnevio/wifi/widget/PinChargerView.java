/*
 * Wraps the charging animation layout. The constructor attaches layout_animation_pin_charger under
 * this view and binds two start animations, a done animation and a status text. setContent renders
 * its argument as HTML, so callers can pass simple markup and get styled text.
 */
package com.belnevio.wifi.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.belnevio.wifi.R;

/**
 * The smart charger's plug-in animation: inflates layout_animation_pin_charger into itself; its two
 * start animations play from the layout, tvContent shows the scan status.
 */
public class PinChargerView extends RelativeLayout {
    @BindView(R.id.ll_anmation_start_2)
    public LottieAnimationView llAnimationStart2;
    @BindView(R.id.ll_anmation_start_1)
    public LottieAnimationView llAnimationStart1;
    @BindView(R.id.ll_anmation_done)
    public LottieAnimationView llAnimationDone;
    @BindView(R.id.tv_content)
    public TextView tvContent;

    public PinChargerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.layout_animation_pin_charger, this));
    }

    public void setContent(String html) {
        // FROM_HTML_MODE_COMPACT separates block elements with one line break instead of two.
        tvContent.setText(HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_COMPACT));
    }
}
