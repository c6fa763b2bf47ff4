// Stand-in for TopOn's splash "load failed" main-thread callback (the TopOn SDK is not served by a registry):
// tells the load's listener once, lets it go and releases the adapter.
package app.sdk.splash.custom;

import ad.bridge.AdResult;
import app.ads.splash.api.adapter.EventTracker;

public final class AdEventListener implements Runnable {
    public final LockerAdContainer container;
    public final EventTracker adapter;
    public final AdResult error;

    public AdEventListener(LockerAdContainer container, EventTracker adapter, AdResult error) {
        this.container = container;
        this.adapter = adapter;
        this.error = error;
    }

    @Override
    public void run() {
        if (container.fragmentHolder != null) {
            container.fragmentHolder.report(error);
        }
        container.fragmentHolder = null;
        if (adapter != null) {
            adapter.destory();
        }
    }
}
