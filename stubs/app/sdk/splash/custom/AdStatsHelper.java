// Stand-in for TopOn's splash "load success" main-thread callback (the TopOn SDK is not served by a
// registry): tells the load's listener once, then lets it go.
package app.sdk.splash.custom;

public final class AdStatsHelper implements Runnable {
    public final LockerAdContainer container;

    public AdStatsHelper(LockerAdContainer container) {
        this.container = container;
    }

    @Override
    public void run() {
        if (container.fragmentHolder != null) {
            container.fragmentHolder.onAdLoaded();
        }
        container.fragmentHolder = null;
    }
}
