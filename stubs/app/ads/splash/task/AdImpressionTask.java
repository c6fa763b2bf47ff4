// Stand-in for one of TopOn's ATSplashAd main-thread callbacks (the TopOn SDK is not served by a registry):
// posted from AdEventDispatcher.impression(), it passes the impression on to the SplashAd's listener.
package app.ads.splash.task;

import ad.bridge.AdInfo;

public final class AdImpressionTask implements Runnable {
    public final SplashAdCallback callback;
    public final AdInfo info;

    public AdImpressionTask(SplashAdCallback callback, AdInfo info) {
        this.callback = callback;
        this.info = info;
    }

    @Override
    public void run() {
        SplashListener listener = callback.outer.listener;
        if (listener != null) {
            listener.onAdShown(info);
        }
    }
}
