/*
 * Timer holder for one load, linked back to the SplashTimerTask that created it.
 */
package app.ads.splash.task;

import app.ads.splash.custom.AdFragmentHolder;

public final class SplashTimerHolder extends AdFragmentHolder {

    public final SplashTimerTask outer;

    public SplashTimerHolder(SplashTimerTask out) {
        outer = out;
    }
}
