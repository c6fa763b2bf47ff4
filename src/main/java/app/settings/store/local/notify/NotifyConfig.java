/*
 * Persists one flag in AppSettings.prefs, off until set. AppSettings.init must have run first, and
 * apply() makes the new value readable at once while it saves in the background.
 */
package app.settings.store.local.notify;

import app.util.AppSettings;

/**
 * The notification cleaner's switch: while it is on, NotificationListener takes other apps' notifications.
 */
public class NotifyConfig {
    public static final String KEY_CLEAN_NOTIFY = "clean notify on";

    public static boolean isCleanNotifyOn() {
        return AppSettings.prefs.getBoolean(KEY_CLEAN_NOTIFY, false);
    }

    public static void setCleanNotifyOn(boolean on) {
        AppSettings.prefs.edit().putBoolean(KEY_CLEAN_NOTIFY, on).apply();
    }
}
