/*
 * Adapter callback that keeps the SplashAd it was made for as outer.
 */
package app.ads.splash.task;

import app.splash.custom.SplashAdapterBase;

public final class SplashAdCallback extends SplashAdapterBase {

    public final SplashAd outer;

    public SplashAdCallback(SplashAd out) {
        outer = out;
    }
}
