// Stand-in for TopOn's registry of placement loaders (the TopOn SDK is not served by a registry).
package ads.bid.core.loader;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AdRequest {
    public static final AdRequest instance = new AdRequest();
    public Map<String, AdLoader> loaders = new ConcurrentHashMap<>();

    public static AdRequest getInstance() {
        return instance;
    }

    public AdLoader getLoader(String placementId) {
        return loaders.get(placementId);
    }
}
