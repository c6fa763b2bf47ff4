package app.ads.splash.task;

import ad.bridge.AdBaseComponent;
import ad.bridge.AdInfo;

import android.content.Context;

/**
 * Splash内部 interface 回调
 */
public interface SplashLoader extends SplashListener {
    // Ad load
    void load(Context context, AdInfo adInfo, AdBaseComponent baseComponent);
}
