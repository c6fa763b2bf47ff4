// Stand-in for TopOn's store of per-placement settings (the TopOn SDK is not served by a registry).
package ads.bid.sdk.adListener;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AdConfigManager {
    public static final AdConfigManager instance = new AdConfigManager();
    public Map<String, AdConfig> configs = new ConcurrentHashMap<>();

    public static AdConfigManager getInstance(Context context) {
        return instance;
    }

    public AdConfig getConfig(String placementId) {
        return placementId == null ? null : configs.get(placementId);
    }
}
