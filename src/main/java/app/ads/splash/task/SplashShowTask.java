/*
 * Runnable that tells the SplashAd's listener the ad was dismissed, passing the ad info and byUser
 * as the second onAdDismissed argument.
 */
package app.ads.splash.task;

import ad.bridge.AdInfo;

public final class SplashShowTask implements Runnable {

    public final SplashAdCallback callback;

    public final boolean byUser;

    public final AdInfo info;

    public SplashShowTask(SplashAdCallback out, AdInfo i, boolean user) {
        callback = out;
        info = i;
        byUser = user;
    }

    @Override
    public final void run() {
        SplashListener listener = callback.outer.listener;
        // Nothing happens when the SplashAd was built without a listener.
        if (listener != null) {
            listener.onAdDismissed(info, byUser);
        }
    }
}
