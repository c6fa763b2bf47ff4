// Stand-in for TopOn's SDK context singleton (SDKContext; the TopOn SDK is not served by a registry): the app
// context, app id and key given at init, the developer's channel and extras, and the main-thread poster.
package ads.bid.loader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class SdkRegistry {
    /** Preferences file that keeps the persisted bids. */
    public static String rendering = "ad_bid_cache";
    public static SdkRegistry instance;

    public Context context;
    public String appId;
    public String appKey;
    public String channel;
    public String subChannel;
    public boolean logEnabled;
    public Map<String, Object> networkInfo = new HashMap<>();
    public Map<String, Map<String, Object>> placementInfo = new HashMap<>();
    public Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized SdkRegistry getInstance() {
        if (instance == null) {
            instance = new SdkRegistry();
        }
        return instance;
    }

    public void init(Context context, String appId, String appKey) {
        this.context = context.getApplicationContext();
        this.appId = appId;
        this.appKey = appKey;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public boolean isLogEnabled() {
        return logEnabled;
    }

    /** Runs the task on the main thread: at once when called there, else posted. */
    public void post(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            handler.post(task);
        }
    }
}
