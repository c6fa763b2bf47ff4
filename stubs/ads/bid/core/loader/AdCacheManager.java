// Stand-in for TopOn's ad cache (AdCacheManager; the TopOn SDK is not served by a registry): the loaded ads of
// each placement, by ad source.
package ads.bid.core.loader;

import ad.bridge.BaseNetworkAdapter;
import app.ads.core.base.BaseAdAdapter;
import app.ads.core.loader.CachedAd;
import ads.bid.core.strategy.NetworkResponse;

import android.content.Context;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AdCacheManager {
    public static final AdCacheManager instance = new AdCacheManager();
    public Map<String, CachedAd> cache = new ConcurrentHashMap<>();

    public static AdCacheManager getInstance() {
        return instance;
    }

    /** The placement's latest cached ad. */
    public CachedAd getDetail(Context context, String placementId) {
        return cache.get(placementId);
    }

    public AdEntry getEntry(String placementId, NetworkResponse.AdUnit unit) {
        CachedAd ad = cache.get(placementId + "_" + unit.unitId);
        return ad == null ? null : new AdEntry(ad);
    }

    public void addCache(String placementId, String requestId, BaseAdAdapter adapter, List<? extends BaseNetworkAdapter> ads, long cacheTime) {
        CachedAd ad = new CachedAd();
        ad.adapter = adapter;
        ad.baseAd = ads == null || ads.isEmpty() ? null : ads.get(0);
        ad.placementId = placementId;
        ad.ttl = cacheTime;
        ad.setTime(System.currentTimeMillis());
        cache.put(placementId + "_" + adapter.getmUnitgroupInfo().unitId, ad);
        cache.put(placementId, ad);
    }

    /** A load session of the placement succeeded: its waiting ad sources stay queued for the next load. */
    public void onLoadSuccess(List<NetworkResponse.AdUnit> waiting, String placementId, NetworkResponse strategy,
            String requestId, String extra, String requestTag, boolean bidding) {
        AdLoader loader = AdRequest.getInstance().getLoader(placementId);
        if (loader != null) {
            loader.sessionIds.remove(requestId);
        }
    }
}
