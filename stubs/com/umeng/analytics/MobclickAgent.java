// Stand-in for Umeng's com.umeng.analytics.MobclickAgent (Umeng is not served by a registry):
// events are written to the log when UMConfigure's log switch is on; nothing is sent anywhere.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import com.umeng.commonsdk.UMConfigure;

import java.util.Map;

public class MobclickAgent {

    /**
     * The library's PageMode also has MANUAL; here only AUTO.
     */
    public enum PageMode {
        AUTO
    }

    public static void onEventObject(Context context, String eventId, Map<String, Object> map) {
        if (UMConfigure.logEnabled) {
            Log.d("MobclickAgent", eventId + " " + map);
        }
    }

    public static void setPageCollectionMode(PageMode mode) {
    }
}
