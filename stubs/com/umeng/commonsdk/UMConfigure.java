// Stand-in for Umeng's com.umeng.commonsdk.UMConfigure (Umeng is not served by a registry):
// keeps the key, channel and log switch the app sets; nothing is sent anywhere.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static boolean logEnabled;
    public static String appKey;
    public static String channel;

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void preInit(Context context, String key, String channelId) {
        appKey = key;
        channel = channelId;
    }

    public static void init(Context context, String key, String channelId, int deviceType, String pushSecret) {
        preInit(context, key, channelId);
        if (logEnabled) {
            Log.d("UMConfigure", "init " + key + " channel " + channelId);
        }
    }

    /**
     * Empty here; Umeng's setProcessEvent switches on event counting in sub-processes.
     */
    public static void setProcessEvent(boolean enabled) {
    }
}
