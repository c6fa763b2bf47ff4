/*
 * Keeps the load state of one locker ad and turns the network's load callbacks into tracking, a
 * cached ad and posted follow-up work. The inner LoadListener reads and writes the outer fields
 * directly, so the container and its listener share one state. The first load outcome, success or
 * failure, sets loaded and clears loading; the success path also stores a CachedAd and posts
 * AdStatsHelper, while the failure path posts AdEventListener with the error.
 */
package app.sdk.splash.custom;

import ads.common.report.util.AdTracker;
import app.sdk.core.api.AdBridgeListener;
import ad.bridge.AdResult;
import ad.bridge.BaseNetworkAdapter;
import app.core.common.AdTaskRunner;
import app.ads.core.loader.CachedAd;
import ads.bid.loader.SdkRegistry;
import app.ads.splash.custom.AdFragmentHolder;
import app.ads.splash.api.adapter.EventTracker;

import android.content.Context;
import android.os.SystemClock;

/**
 * 通过 LoadListener 接收广告加载结果，加载状态（loaded/loading/startTime）保存在这里。
 */
public final class LockerAdContainer {

    public Context context;
    public boolean loading;
    public boolean loaded;

    public AdFragmentHolder fragmentHolder;
    public CachedAd cachedAd;
    public long startTime;

    public String rendering;
    public String impressionTracked;

    public LockerAdContainer(Context context) {
        // Stores the application context, not the one passed in; a null context throws
        // NullPointerException here.
        this.context = context.getApplicationContext();
    }

    public final class LoadListener implements AdBridgeListener {

        public EventTracker adapter;

        public LoadListener(EventTracker adapter) {
            this.adapter = adapter;
        }

        @Override
        public void onAdDataLoaded() {
            // no-op
        }

        @Override
        public void onAdLoaded(BaseNetworkAdapter... adapters) {
            // Both outcome callbacks set loaded, so only the first outcome is handled and any
            // later success or failure is ignored.
            if (!loaded) {
                if (adapter != null) {
                    // Load time is measured from startTime on the elapsed-realtime clock; for
                    // example, startTime 1000 and now 3500 give a duration of 2500 ms.
                    adapter.getTrackingInfo().duration =
                            SystemClock.elapsedRealtime() - startTime;
                    adapter.getTrackingInfo().networkPlacementId = adapter.getNetworkPlacementId();
                    AdTracker.track(adapter.getTrackingInfo(), "request_result", "success", "");

                    AdTaskRunner.getInstance(context).schedule(12, adapter.getTrackingInfo());
                    AdTaskRunner.getInstance(context).schedule(2, adapter.getTrackingInfo());

                    // Built only when adapter is non-null. Otherwise cachedAd keeps its old
                    // value. ttl and timeoutMillis are both 600000 ms, which is ten minutes.
                    cachedAd = new CachedAd();
                    cachedAd.adapter = adapter;
                    cachedAd.setTime(System.currentTimeMillis());
                    cachedAd.ttl = 600000L;
                    cachedAd.placementId = adapter.getTrackingInfo().placementId;
                    cachedAd.timeoutMillis = 600000L;
                }
                loaded = true;
                loading = false;
                SdkRegistry.getInstance().post(new AdStatsHelper(LockerAdContainer.this));
            }
        }

        @Override
        public void onAdLoadFailed(String code, String message) {
            // The error is built before the loaded check, so it is created even when the failure
            // is then ignored.
            AdResult error = AdTracker.createError("4001", code, message);
            if (!loaded) {
                if (adapter != null) {
                    AdTracker.track(adapter.getTrackingInfo(),
                            "request_result", "fail", error.getMessage());
                }
                loaded = true;
                loading = false;
                // adapter may be null here; it is passed on as is.
                SdkRegistry.getInstance().post(new AdEventListener(LockerAdContainer.this, adapter, error));
            }
        }
    }
}
