/*
 * Compound view that inflates the wifi animation layout into itself and binds its Lottie animation
 * and main container to public fields. Both constructors inflate with this view as the root and
 * then call ButterKnife.bind, which fills the fields through WelraVikView_ViewBinding.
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

public class WelraVikView extends RelativeLayout {

    public Context context;

    @BindView(R.id.ll_anmation_done)
    public LottieAnimationView llAnimationDone;
    @BindView(R.id.ll_main)
    public View llMain;

    public WelraVikView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.layout_animation_wifi, this);
        ButterKnife.bind(this, view);
    }

    public WelraVikView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Same steps as the other constructor in one expression: inflate into this view, then bind
        // against the returned root.
        ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.layout_animation_wifi, this));
    }

}
