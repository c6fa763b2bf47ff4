package app.nativead.render;

import ad.bridge.AdResult;
import ad.bridge.AdSdkBridge;
import ads.bid.core.loader.AdCacheManager;
import ads.bid.loader.AdPlacement;
import ads.common.report.util.AdTracker;
import app.ads.core.loader.AdRequestBuilder;
import app.ads.core.loader.CachedAd;
import ads.bid.loader.SdkRegistry;
import app.ads.core.base.BaseAdAdapter;
import app.nativead.custom.NativeAdWrapper;
import app.sdk.nativead.ad.adapter.NativeAdAdapter;
import app.sdk.nativead.loader.NativeAdRequest;

import android.content.Context;

import java.util.Map;

public class NativeAdController {

    public Context context;

    public NativeAdRequest nativeAdRequest;
    public String placementId;

    public LoadCallback listener;

    /**
     * Ad load config.
     */
    public LoadConfig loadConfig = new LoadConfig();

    public LoadCallback loadCallback = new LoadCallback() {

        @Override
        public void onLoadFailed(AdResult adError) {
            // The field is read once into a local, so the null check and the call use the same
            // reference.
            NativeAdRequest request = nativeAdRequest;
            if (request != null) {
                request.handleLoadFailure();
            }
            // handleLoadFailure runs on the calling thread. The listener is notified later through
            // SdkRegistry, and if it is null by then, the event is dropped.
            SdkRegistry.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    LoadCallback callback = listener;
                    if (callback != null) {
                        callback.onLoadFailed(adError);
                    }
                }
            });
        }

        @Override
        public void onLoaded() {
            // listener is read when the task runs, not when the load finishes.
            SdkRegistry.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    LoadCallback callback = listener;
                    if (callback != null) {
                        callback.onLoaded();
                    }
                }
            });
        }
    };

    public NativeAdController(Context context, String placementId, LoadCallback listener) {
        this.context = context;
        this.placementId = placementId;
        this.listener = listener;

        // Created once here. load() and getDispatcher() dereference it without a null check.
        nativeAdRequest = NativeAdRequest.create(context, placementId);
    }

    /**
     * Load new ad, by {@link #context}/{@link #placementId}.
     */
    public void load() {
        AdSdkBridge.logEvent(placementId, "native", "load", "start", "");
        nativeAdRequest.load(context, loadCallback);
    }

    /**
     * Sets extra placement info.
     *
     * @param info extra info
     */
    public void setPlacementInfo(Map<String, Object> info) {
        AdRequestBuilder.getInstance().setLocalExtra(placementId, info);
    }

    /**
     * Picks up a cached ad.
     *
     * @return dispatcher of the cached ad, or null if there is none.
     */
    public AdEventDispatcher getDispatcher() {
        NativeAdRequest request = nativeAdRequest;
        // The lookup uses the request's context and placementId, not this controller's fields.
        CachedAd expandInfo = AdCacheManager.getInstance().getDetail(request.context, request.placementId);
        BaseAdAdapter adapter;
        // Only an entry holding a NativeAdWrapper with a NativeAdAdapter counts. Any other entry
        // is treated as no cached ad, and null is returned.
        if (expandInfo != null && expandInfo.baseAd instanceof NativeAdWrapper
                && (adapter = expandInfo.adapter) instanceof NativeAdAdapter) {
            AdPlacement adTracker = adapter.getTrackingInfo();
            // iconPath is cleared before the tracking info is attached to the ad and the pick is
            // traced.
            adTracker.iconPath = "";
            ((NativeAdWrapper) expandInfo.baseAd).setTrackingInfo(adTracker);
            AdTracker.track(adTracker, "expand", "success", "");
        } else {
            expandInfo = null;
        }
        if (expandInfo != null) {
            return new AdEventDispatcher(context, placementId, expandInfo);
        }
        return null;
    }
}
