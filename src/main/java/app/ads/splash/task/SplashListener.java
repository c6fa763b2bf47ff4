/*
 * Callbacks that a user of SplashAd receives; onAdDismissed also has a form that adds whether the
 * dismissal came by natural mode.
 */
package app.ads.splash.task;

import ad.bridge.AdInfo;
import ad.bridge.AdResult;

/**
 * Splash外部 interface 回调
 */
public interface SplashListener {

    void onAdShown(final AdInfo adInfo);

    void onAdClicked(final AdInfo adInfo);

    void onAdDismissed(final AdInfo adInfo);

    void onAdDismissed(final AdInfo adInfo, final boolean isByNaturalMode);

    void onAdLoaded();

    void onAdFailed(final AdResult adError);
}
