// Stand-in for TopOn's ad source failure record (the TopOn SDK is not served by a registry).
package ads.bid.core.loader;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AdStatsHelper {
    public static final AdStatsHelper instance = new AdStatsHelper();
    /** Time of the last failure, by ad source. */
    public Map<String, Long> failTimes = new ConcurrentHashMap<>();

    public static AdStatsHelper getInstance() {
        return instance;
    }
}
