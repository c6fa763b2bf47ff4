// Stand-in for TopOn's strategy store (PlaceStrategyManager; the TopOn SDK is not served by a registry): the
// strategies received so far, by placement id. TopOn's strategy server is not reached here.
package ads.bid.core.strategy;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class StrategyManager {
    public static StrategyManager instance;
    public Map<String, NetworkResponse> strategies = new HashMap<>();

    public static synchronized StrategyManager getInstance(Context context) {
        if (instance == null) {
            instance = new StrategyManager();
        }
        return instance;
    }

    public NetworkResponse getStrategy(String placementId) {
        return strategies.get(placementId);
    }
}
