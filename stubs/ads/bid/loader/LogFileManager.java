// Stand-in for TopOn's agent-log file (the TopOn SDK is not served by a registry): where log lines wait, and the
// state of their sending.
package ads.bid.loader;

import ad.core.sdk.loader.registry.BidConstants;

import android.content.Context;

import java.util.concurrent.atomic.AtomicInteger;

public class LogFileManager {
    public Context context;
    public String logFile;
    public long sendInterval;
    public int batchThreshold;
    public int maxLines;
    public AtomicInteger pendingCount = new AtomicInteger();
    public volatile boolean sending;
    /** A send ended: the next may start; a sent batch stamps the send time. */
    public LogSender.LogRequest.Listener uploadCallback = sent -> {
        sending = false;
        if (sent) {
            pendingCount.set(0);
            context.getSharedPreferences(BidConstants.TRACKING_CATEGORY, Context.MODE_PRIVATE).edit()
                    .putLong("LOG_SEND_TIME", System.currentTimeMillis()).apply();
        }
    };
    public LogSender.LogRequest.Listener batchListener = uploadCallback;
}
