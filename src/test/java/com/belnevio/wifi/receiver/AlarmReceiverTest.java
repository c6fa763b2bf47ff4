/*
 * Fires AlarmReceiver directly, each time with one reminder's boolean extra, and checks which
 * notification appears under its id. RAM shows when most memory is used, outside do-not-disturb
 * hours. CPU shows when the battery is hot, battery when its level is low, junk when the
 * notification switch is on, and a restart alarm starts ServiceManager. fire also checks that any
 * shown notification uses a channel named after its id, that the channel exists and that its icon
 * loads. The clock is set by swapping the default time zone, which tearDown restores.
 */
package com.belnevio.wifi.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

import app.util.AppSettings;

import com.belnevio.wifi.screen.main.MainActivity;
import com.belnevio.wifi.service.ServiceManager;
import com.belnevio.wifi.utils.Config;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.SimpleTimeZone;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class AlarmReceiverTest {
    private Application app;
    private NotificationManager manager;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Clears the static ServiceManager instance left by earlier tests.
        ServiceManager.instance = null;
        // The checks run on the calling thread instead of the pool.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Every test starts at local noon unless it moves the clock itself.
        clockAt(12, 0);
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(null);
    }

    /** Sets the default time zone so that the local clock reads hour:minute now. */
    static void clockAt(int hour, int minute) {
        // The offset is the wanted minute of the day minus the current UTC time, taken modulo one
        // day so it falls in 0..24h. At 10:00 UTC, asking for 12:00 gives +2h; asking for 08:00
        // gives -2h, which becomes 22h, and 10:00 + 22h reads 08:00.
        long offset = Math.floorMod((hour * 60 + minute) * 60000L - System.currentTimeMillis(), 24 * 3600 * 1000L);
        TimeZone.setDefault(new SimpleTimeZone((int) offset, "clock"));
    }

    private Notification fire(String key, int id) {
        new AlarmReceiver().onReceive(app, new Intent("com.app.action.alarmmanager").putExtra(key, true));
        Notification notification = shadowOf(manager).getNotification(id);
        if (notification != null) {
            // Each reminder must have its own channel, whose id is the notification id as text.
            assertEquals(id + "", notification.getChannelId());
            assertNotNull(manager.getNotificationChannel(id + ""));
            assertNotNull(notification.getSmallIcon().loadDrawable(app));
        }
        return notification;
    }

    private void battery(int level, int temperature) {
        // Sent sticky, so this battery state stays readable after the broadcast. With scale 100
        // the level is a percentage; the temperature is in tenths of a degree.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_SCALE, 100).putExtra(BatteryManager.EXTRA_TEMPERATURE, temperature));
    }

    @Test
    public void ramReminderWhenMostMemoryIsUsedAndItRearms() {
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = 4000;
        memory.availMem = 3000;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        // 3000 free of 4000 means only 25% is used, too little for the reminder.
        assertNull(fire("alarm phone boost", 10004));

        // Now 3000 of 4000 is used, which is 75%.
        memory.availMem = 1000;
        // Do not disturb 23:00 - 08:00, the second choice.
        AppSettings.prefs.edit().putInt("dnd time", 1).apply();
        // 01:30 falls inside 23:00-08:00, so nothing shows. At 08:00 the window has ended and the
        // reminder appears.
        clockAt(1, 30);
        assertNull(fire("alarm phone boost", 10004));
        clockAt(8, 0);
        Notification notification = fire("alarm phone boost", 10004);
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals(Config.FUNCTION.PHONE_BOOST.id, tap.getIntExtra("alarm open funtion", 0));
        // After showing, the receiver must schedule another alarm carrying the same extra.
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        assertTrue(shadowOf(alarms.peekNextScheduledAlarm().operation).getSavedIntent().getBooleanExtra("alarm phone boost", false));
    }

    @Test
    public void cpuReminderWhenTheBatteryIsHot() {
        // 380 is 38.0 degrees and gives no reminder; 450, or 45.0 degrees, does.
        battery(80, 380);
        assertNull(fire("alarm cpu cooler", 10005));
        battery(80, 450);
        assertNotNull(fire("alarm cpu cooler", 10005));
    }

    @Test
    public void batteryReminderBelowTwentyPercent() {
        // A level of 20% gives nothing, but 15% does.
        battery(20, 300);
        assertNull(fire("alarm battery save", 10006));
        battery(15, 300);
        assertNotNull(fire("alarm battery save", 10006));
    }

    @Test
    public void junkReminderFollowsTheNotificationSwitch() {
        AppSettings.prefs.edit().putBoolean("notification toggle", false).apply();
        assertNull(fire("alarm junk file", 10007));
        AppSettings.prefs.edit().putBoolean("notification toggle", true).apply();
        assertNotNull(fire("alarm junk file", 10007));
    }

    @Test
    public void restartAlarmStartsTheServiceWhenItIsNotRunning() {
        // No notification exists under id 0, so here fire only delivers the alarm and returns
        // null.
        fire("action_repeat_service", 0);
        assertEquals(ServiceManager.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }
}
