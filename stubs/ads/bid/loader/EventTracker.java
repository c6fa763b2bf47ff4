// Stand-in for TopOn's record of the request each ad source loads for (the TopOn SDK is not served by a registry).
package ads.bid.loader;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class EventTracker {
    public static final EventTracker instance = new EventTracker();
    public Map<String, String> requests = Collections.synchronizedMap(new HashMap<String, String>());

    public static EventTracker getInstance() {
        return instance;
    }

    public void track(String unitId, String requestKey) {
        requests.put(unitId, requestKey);
    }
}
