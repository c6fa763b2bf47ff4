/*
 * schedule and cancel build the same PendingIntent from a key. Android matches pending intents by
 * action, component and request code, not by extras, so cancel finds the alarm for that key.
 * isEnabled is a separate check of the notification switch and the quiet hours.
 */
package app.system.schedule.base.alarm;

import app.util.AppSettings;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.belnevio.wifi.receiver.AlarmReceiver;
import com.belnevio.wifi.screen.setting.SettingActivity;

import java.util.Calendar;

/**
 * Arms the reminder alarms AlarmReceiver handles: one alarm per key, delivered as action
 * "com.app.action.alarmmanager" with the key set to true in the extras.
 */
public class AlarmScheduler {

    public static void schedule(Context context, String key, long delay) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // RTC_WAKEUP counts in wall-clock time and wakes the device. The alarm fires once, and
        // from API 19 on, set may deliver it later than asked.
        alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + delay, alarmIntent(context, key));
    }

    /** Cancels the alarm schedule armed for the key. */
    public static void cancel(Context context, String key) {
        ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).cancel(alarmIntent(context, key));
    }

    private static PendingIntent alarmIntent(Context context, String key) {
        // Addressed to the manifest's AlarmReceiver only, so the copy ServiceManager registers for
        // the same action does not handle it a second time.
        Intent intent = new Intent(context, AlarmReceiver.class);
        intent.setAction("com.app.action.alarmmanager");
        intent.putExtra(key, true);
        // The request code keeps one pending alarm per key; arming a key again replaces it.
        return PendingIntent.getBroadcast(context, key.hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Reminder notifications follow the user's notification switch and stay silent inside the
     * do-not-disturb hours chosen in the settings.
     */
    public static boolean isEnabled() {
        // "dnd time" picks an entry of DND_TIMES, index 0 if unset. In that entry, characters 0-1
        // are the start hour and characters 8-9 the end hour.
        String dnd = SettingActivity.DND_TIMES[AppSettings.prefs.getInt("dnd time", 0)];
        int start = Integer.parseInt(dnd.substring(0, 2));
        // Hours since the quiet hours began, past midnight too: at 01:30 "23:00 - 08:00" gives 2 of its 9.
        int hour = (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) - start + 24) % 24;
        // The window length is (end - start + 24) % 24, so 23 to 08 gives 9. At 01:30 (hour 2)
        // this returns false, and at 10:00 (hour 11) it returns true if notifications are on.
        // Equal start and end give a length of 0, so reminders are never silenced.
        return AppSettings.isNotificationEnabled() && hour >= (Integer.parseInt(dnd.substring(8, 10)) - start + 24) % 24;
    }
}
