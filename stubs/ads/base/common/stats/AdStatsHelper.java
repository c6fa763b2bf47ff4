// Stand-in for TopOn's agent-log helpers (the TopOn SDK is not served by a registry).
package ads.base.common.stats;

import ads.bid.loader.LogEntry;
import ads.bid.loader.LogUploader;
import ads.bid.loader.SdkRegistry;

import android.content.Context;

import java.util.Collections;

public class AdStatsHelper {
    public static long getLong(Context context, String file, String key, Long def) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE).getLong(key, def);
    }

    public static void track(LogEntry entry) {
        LogUploader.getInstance(SdkRegistry.getInstance().context).upload(Collections.singletonList(entry));
    }
}
