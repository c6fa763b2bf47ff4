/*
 * Reads one string from the app's manifest application meta-data and returns null on any miss.
 */
package app.lib.analytics.tracker;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * Reads the channel id the APK was packed with (manifest meta-data "UMENG_CHANNEL").
 */
public class EventTracker {

    public static String getBaseChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // getString also returns null when the key is absent or when its value was not stored
            // as a string, such as a purely numeric value.
            return info.metaData == null ? null : info.metaData.getString("UMENG_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
