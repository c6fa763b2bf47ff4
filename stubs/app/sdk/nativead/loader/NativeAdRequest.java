// Stand-in for TopOn's native load manager (the TopOn SDK is not served by a registry): loads the placement's
// ad through the native adapter and caches it for NativeAdController.getDispatcher().
package app.sdk.nativead.loader;

import ad.bridge.BaseNetworkAdapter;
import ads.bid.core.loader.AdCacheManager;
import ads.bid.loader.AdPlacement;
import ads.common.report.util.AdTracker;
import app.ads.core.loader.AdRequestBuilder;
import app.ads.core.loader.CachedAd;
import app.core.common.AdTaskRunner;
import app.nativead.render.LoadCallback;
import app.sdk.core.api.AdBridgeListener;
import app.sdk.nativead.ad.adapter.NativeAdAdapter;

import android.content.Context;

import java.util.HashMap;
import java.util.UUID;

public class NativeAdRequest {
    public Context context;
    public String placementId;
    public boolean loading;

    public static NativeAdRequest create(Context context, String placementId) {
        NativeAdRequest request = new NativeAdRequest();
        request.context = context.getApplicationContext();
        request.placementId = placementId;
        return request;
    }

    /** A load already running is not started again. */
    public void load(Context context, final LoadCallback callback) {
        if (loading) {
            return;
        }
        loading = true;
        final NativeAdAdapter adapter = new NativeAdAdapter();
        final AdPlacement info = new AdPlacement();
        info.placementId = placementId;
        info.requestId = UUID.randomUUID().toString();
        info.type = "0";
        info.networkName = adapter.getNetworkName();
        adapter.setTrackingInfo(info);
        AdTracker.track(info, "request", "start", "");
        AdTaskRunner.getInstance(context).schedule(1, info);
        adapter.internalLoad(context, new HashMap<String, Object>(), AdRequestBuilder.getInstance().build(placementId), new AdBridgeListener() {
            @Override
            public void onAdDataLoaded() {
            }

            @Override
            public void onAdLoaded(BaseNetworkAdapter... ads) {
                loading = false;
                AdTracker.track(info, "request_result", "success", "");
                CachedAd ad = new CachedAd();
                ad.adapter = adapter;
                ad.baseAd = ads[0];
                ad.placementId = placementId;
                ad.setTime(System.currentTimeMillis());
                AdCacheManager.getInstance().cache.put(placementId, ad);
                callback.onLoaded();
            }

            @Override
            public void onAdLoadFailed(String code, String message) {
                AdTracker.track(info, "request_result", "fail", message);
                callback.onLoadFailed(AdTracker.createError("4001", code, message));
            }
        });
    }

    public void handleLoadFailure() {
        loading = false;
    }
}
