/*
 * Binds the splash ad container into SplashActivity.container; the required lookup throws if the
 * layout has no splash_ad_container view. unbind clears the field and throws when called a second
 * time.
 */
package com.belnevio.wifi.screen.splash;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnevio.wifi.R;

public class SplashActivity_ViewBinding implements Unbinder {
    public SplashActivity activity;

    @UiThread
    public SplashActivity_ViewBinding(SplashActivity target, View source) {
        this.activity = target;

        target.container = Utils.findRequiredViewAsType(source, R.id.splash_ad_container, "field 'container'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SplashActivity target = this.activity;
        // A second unbind finds activity already nulled by the first and fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;

        target.container = null;
    }
}
