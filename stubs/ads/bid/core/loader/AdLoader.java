// Stand-in for TopOn's per-placement load state (the TopOn SDK is not served by a registry).
package ads.bid.core.loader;

import android.content.Context;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class AdLoader {
    public Context context;
    public String placementId;
    /** Request ids of the load sessions still running. */
    public Set<String> sessionIds = ConcurrentHashMap.newKeySet();
    public int status;
    public long updateTime;
    public boolean isRefreshing;
    public long refreshInterval;
    public boolean isExpired;
}
