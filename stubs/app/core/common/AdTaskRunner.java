// Stand-in for TopOn's agent-event uploader (AgentEventManager; the TopOn SDK is not served by a registry):
// numbered events (1 request, 2 loaded, 6 click, 8/9 video start/end, 10, 12, 13 show) go to the log.
package app.core.common;

import ads.bid.loader.AdPlacement;

import android.content.Context;
import android.util.Log;

public class AdTaskRunner {
    public static final AdTaskRunner instance = new AdTaskRunner();

    public static AdTaskRunner getInstance(Context context) {
        return instance;
    }

    public void schedule(int event, AdPlacement info) {
        schedule(event, info, null, System.currentTimeMillis());
    }

    /** The impression of an ad. */
    public void schedule(AdPlacement info, Object unitGroupInfo) {
        schedule(4, info, unitGroupInfo, System.currentTimeMillis());
    }

    public void schedule(int event, AdPlacement info, Object unitGroupInfo, long time) {
        Log.i("anythink_agent", "event " + event + " at " + time + " placement="
                + (info == null ? null : info.placementId) + " request=" + (info == null ? null : info.requestId));
    }
}
