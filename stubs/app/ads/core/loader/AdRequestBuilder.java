// Stand-in for TopOn's PlacementAdManager (the TopOn SDK is not served by a registry): per placement, the
// loader in use and the local extras the app sets.
package app.ads.core.loader;

import ads.bid.loader.PlacementLoader;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AdRequestBuilder {
    public static final AdRequestBuilder instance = new AdRequestBuilder();
    public Map<String, PlacementLoader> cache = new ConcurrentHashMap<>();
    public Map<String, Map<String, Object>> localExtras = new ConcurrentHashMap<>();

    public static AdRequestBuilder getInstance() {
        return instance;
    }

    public void setLocalExtra(String placementId, Map<String, Object> extra) {
        localExtras.put(placementId, new HashMap<>(extra));
    }

    /** The local extras of a placement, as the network adapter gets them. */
    public Map<String, Object> build(String placementId) {
        Map<String, Object> extra = localExtras.get(placementId);
        return extra == null ? new HashMap<String, Object>() : new HashMap<>(extra);
    }
}
