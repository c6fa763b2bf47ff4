// Stand-in for TopOn's app strategy store (the TopOn SDK is not served by a registry): the strategies received,
// by app key. TopOn's strategy server is not reached here.
package ads.bid.sdk.adListener;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ResponseStore {
    public static final ResponseStore instance = new ResponseStore();
    public Map<String, NetworkResponse> responses = new ConcurrentHashMap<>();

    public static ResponseStore getInstance(Context context) {
        return instance;
    }

    public NetworkResponse getResponse(String appKey) {
        return appKey == null ? null : responses.get(appKey);
    }
}
