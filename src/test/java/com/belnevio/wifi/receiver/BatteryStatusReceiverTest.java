/*
 * Feeds BatteryStatusReceiver battery-change intents built from a level out of 100 and a charging
 * status. The full-battery notification, id 10003, must appear only when its own setting is on and
 * the status is FULL. It must use its own channel, its custom layout and a loadable icon. The
 * low-battery card is tracked through the time stored under battery_notify_lower_time, which stays
 * 0 until the level falls to 20%.
 */
package com.belnevio.wifi.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

import app.util.AppSettings;

import com.belnevio.wifi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class BatteryStatusReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static Intent battery(int level, int status) {
        return new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_SCALE, 100).putExtra(BatteryManager.EXTRA_STATUS, status);
    }

    @Test
    public void batteryFullNotificationWhenItsSwitchIsOn() {
        // Uses the alarm test's clock helper to set local noon; the default zone is reset at the
        // end of this test.
        AlarmReceiverTest.clockAt(12, 0);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        BatteryStatusReceiver receiver = new BatteryStatusReceiver();
        receiver.onReceive(app, battery(100, BatteryManager.BATTERY_STATUS_FULL));
        assertNull(shadowOf(manager).getNotification(10003));

        AppSettings.prefs.edit().putBoolean("turn on notifi battery full", true).apply();
        // A level of 100 while CHARGING is not enough; the status itself must be FULL.
        receiver.onReceive(app, battery(100, BatteryManager.BATTERY_STATUS_CHARGING));
        assertNull(shadowOf(manager).getNotification(10003));
        receiver.onReceive(app, battery(100, BatteryManager.BATTERY_STATUS_FULL));
        Notification notification = shadowOf(manager).getNotification(10003);
        assertEquals("10003", notification.getChannelId());
        assertEquals(R.layout.layout_notification_battery_full, notification.contentView.getLayoutId());
        assertNotNull(notification.getSmallIcon().loadDrawable(app));
        TimeZone.setDefault(null);
    }

    @Test
    public void lowBatteryCardAtTwentyPercent() {
        // The card stands in for the notifications, so it shows only while they are switched off.
        AppSettings.prefs.edit().putBoolean("notification toggle", false).apply();
        BatteryStatusReceiver receiver = new BatteryStatusReceiver();
        // 21% leaves the stored time at 0, and 20% stores a time above 0, so 20 is the first level
        // that counts.
        receiver.onReceive(app, battery(21, BatteryManager.BATTERY_STATUS_DISCHARGING));
        assertEquals(0L, AppSettings.prefs.getLong("battery_notify_lower_time", 0L));
        receiver.onReceive(app, battery(20, BatteryManager.BATTERY_STATUS_DISCHARGING));
        assertTrue(AppSettings.prefs.getLong("battery_notify_lower_time", 0L) > 0L);
    }
}
