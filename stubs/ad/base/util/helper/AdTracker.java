// Stand-in for TopOn's channel checks and settings store (the TopOn SDK is not served by a registry).
package ad.base.util.helper;

import android.content.Context;

public class AdTracker {
    /** A channel is 1 to 128 letters, digits or underscores. */
    public static boolean isValidChannel(String channel) {
        return channel != null && channel.matches("[A-Za-z0-9_]{1,128}");
    }

    public static boolean isValidSubChannel(String subChannel) {
        return isValidChannel(subChannel);
    }

    public static void track(Context context, String file, String key, int value) {
        context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }
}
