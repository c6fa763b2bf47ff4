/*
 * Runnable that reports a failed load by going from the timer holder to its SplashAd and passing
 * the stored result to onAdFailed.
 */
package app.ads.splash.task;

import ad.bridge.AdResult;

public final class SplashDismissTask implements Runnable {

    public final SplashTimerHolder holder;

    public final AdResult result;

    public SplashDismissTask(SplashTimerHolder out, AdResult r) {
        holder = out;
        result = r;
    }

    @Override
    public final void run() {
        SplashAd splashAd = holder.outer.splashAd;
        // Without a listener nothing is reported.
        if (splashAd.listener != null) {
            splashAd.listener.onAdFailed(result);
        }
    }
}
