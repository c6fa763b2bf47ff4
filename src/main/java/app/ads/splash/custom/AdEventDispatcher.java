/*
 * Turns splash ad events from an EventTracker adapter into tracking records and into callback
 * tasks for a SplashAdapterBase, which must also be a SplashAdCallback. Each event logs through
 * AdTracker when the adapter is present and posts its task through SdkRegistry when the tracker is
 * present. close() releases the adapter's listener and resources and then nulls tracker, so
 * impression, click or present calls made after it post no callback tasks.
 */
package app.ads.splash.custom;

import ad.bridge.AdInfo;
import ads.bid.loader.AdPlacement;
import app.core.common.AdTaskRunner;
import ads.bid.loader.SdkRegistry;
import app.ads.splash.api.adapter.AdFragmentHolder;
import app.ads.splash.api.adapter.EventTracker;
import app.splash.custom.SplashAdapterBase;
import app.ads.splash.task.AdClickTask;
import app.ads.splash.task.AdDismissTask;
import app.ads.splash.task.AdImpressionTask;
import app.ads.splash.task.SplashAdCallback;
import app.ads.splash.task.SplashShowTask;
import ads.common.report.util.AdTracker;

public final class AdEventDispatcher implements AdFragmentHolder {

    /**
     * Supplies tracking and unit group info for every event; each method checks it for null before
     * use.
     */
    public EventTracker adapter;
    /**
     * Callback target; every method casts it to SplashAdCallback, and close() sets it to null.
     */
    public SplashAdapterBase tracker;

    public AdEventDispatcher(final EventTracker adapter,
                             final SplashAdapterBase tracker) {
        this.adapter = adapter;
        this.tracker = tracker;
    }

    @Override
    public final void close() {
        // The close record is written only when the adapter has tracking info to attach it to.
        if (adapter != null && adapter.getTrackingInfo() != null) {
            AdTracker.track(adapter.getTrackingInfo(),
                    "close", "success", "");
        }

        if (tracker != null) {
            AdInfo info = AdInfo.of(adapter);
            // the dismissal reaches the listener only once
            if (!tracker.dismissed) {
                tracker.dismissed = true;
                // tracker must also be a SplashAdCallback or this cast throws
                // ClassCastException.
                final SplashAdCallback callback = (SplashAdCallback) tracker;
                SdkRegistry.getInstance().post(new AdDismissTask(callback, info));
            }
        }

        // The adapter reference itself is kept, so later impression or click calls still reach its
        // tracking info.
        if (adapter != null) adapter.cleanImpressionListener();
        if (adapter != null) adapter.destory();
        // After this, the tracker branches in the other event methods are skipped.
        tracker = null;
    }

    @Override
    public final void impression() {
        if (adapter != null) {
            AdPlacement trackingInfo = adapter.getTrackingInfo();
            // Impressions are scheduled with both the tracking info and the unit group info,
            // unlike clicks.
            AdTaskRunner.getInstance(SdkRegistry.getInstance().context)
                    .schedule(trackingInfo, adapter.getmUnitgroupInfo());
            AdTracker.track(trackingInfo, "impression", "success", "");
        }

        if (tracker != null) {
            AdInfo info = AdInfo.of(adapter);
            SplashAdCallback callback = (SplashAdCallback) tracker;
            SdkRegistry.getInstance().post(new AdImpressionTask(callback, info));
        }
    }

    @Override
    public final void click() {
        if (adapter != null) {
            AdPlacement trackingInfo = adapter.getTrackingInfo();
            AdTaskRunner.getInstance(SdkRegistry.getInstance().context)
                    .schedule(6, trackingInfo);
            AdTracker.track(trackingInfo, "click", "success", "");
        }

        if (tracker != null) {
            AdInfo info = AdInfo.of(adapter);
            SplashAdCallback callback = (SplashAdCallback) tracker;
            SdkRegistry.getInstance().post(new AdClickTask(callback, info));
        }
    }

    /**
     * Posts only the show task and logs nothing; it does nothing once close() has cleared tracker.
     */
    @Override
    public final void present(boolean hasDeepLink) {
        if (tracker != null) {
            AdInfo info = AdInfo.of(adapter);
            SplashAdCallback callback = (SplashAdCallback) tracker;
            SdkRegistry.getInstance().post(new SplashShowTask(callback,
                    info, hasDeepLink));
        }
    }
}
