/*
 * Reacts to battery and power broadcasts. Battery-changed intents refresh the batteryInfo fields,
 * may post a full-charge notification with sound, and may start a low-battery popup screen.
 * Power-connected records a flag in AppSettings.prefs and can open the smart-charger screen
 * through the running ServiceManager, and power-disconnected clears that flag. Throttling
 * timestamps are kept in AppSettings.prefs, so they persist between broadcasts.
 */
package com.belnevio.wifi.receiver;

import app.system.schedule.base.alarm.AlarmScheduler;
import notification.NotificationHelper;
import app.util.AppSettings;
import app.ram.timing.RamPopupManager;
import app.core.module.state.DeviceState;
import analytics.UmengAnalytics;
import app.common.text.helper.CommonUtils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.BatteryManager;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.belnevio.wifi.R;
import com.belnevio.wifi.model.BatteryInfo;
import com.belnevio.wifi.screen.Notify.CleanRamNotifyActivity;
import com.belnevio.wifi.screen.smartCharger.SmartChargerBoostActivity;
import com.belnevio.wifi.service.ServiceManager;

import java.util.HashMap;

public class BatteryStatusReceiver extends BroadcastReceiver {
    /**
     * Latest battery readings. Each ACTION_BATTERY_CHANGED overwrites all six fields; a missing
     * extra leaves 0 for level, -1 for the other ints and null for technology.
     */
    public BatteryInfo batteryInfo;

    public BatteryStatusReceiver() { batteryInfo = new BatteryInfo() ; }

    public void onReceive(Context context, Intent intent) {
        String strAction = intent.getAction();
        if (strAction.equals(Intent.ACTION_BATTERY_CHANGED)) {
            batteryInfo.level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
            batteryInfo.scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
            batteryInfo.temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, -1);
            batteryInfo.voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, -1);
            batteryInfo.technology = intent.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY);
            batteryInfo.status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
            // The full-charge alert needs status FULL, notifications enabled and the user's opt-in
            // preference.
            if(batteryInfo.status == BatteryManager.BATTERY_STATUS_FULL && AppSettings.isNotificationEnabled()
                            && AppSettings.prefs.getBoolean("turn on notifi battery full", false)) {
                NotificationHelper.getInstance();
                // Throttled to once per 300,000 ms (5 minutes). If the last alert was 4 minutes
                // ago, the difference is 240,000 and nothing happens. The timestamp is saved
                // before the AlarmScheduler.isEnabled() test, so a suppressed alert still restarts
                // the window.
                if(System.currentTimeMillis() - AppSettings.prefs.getLong("notification battery full", 0L) > 300000L) {
                    AppSettings.prefs.edit().putLong("notification battery full", System.currentTimeMillis()).apply();

                    if(AlarmScheduler.isEnabled()) {
                        NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);

                        // Notification channels are required from Android O. The same id "10003"
                        // is passed to the builder below and is also used as the notification id.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            String channelName = context.getString(R.string.app_name);
                            NotificationChannel notificationChannel = new NotificationChannel("10003", channelName, NotificationManager.IMPORTANCE_HIGH);
                            notificationManager.createNotificationChannel(notificationChannel);
                        }

                        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.layout_notification_battery_full);
                        notificationManager.notify(10003,
                                new NotificationCompat.Builder(context, "10003")
                                        .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                                        .setCustomContentView(remoteViews)
                                        .setSmallIcon(R.drawable.ic_charge_full_reminder)
                                        .build());
                        // The default notification sound is played separately from the
                        // notification; any failure is printed and ignored.
                        try {
                            Ringtone ringtone = RingtoneManager.getRingtone(context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
                            ringtone.play();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            // Integer percentage of scale. Level 20 of scale 100 gives 20, and level 51 of scale
            // 255 gives 5100 / 255 = 20. The equality tests below fire only when the division
            // lands exactly on 20 or 10.
            int levelPercentage = batteryInfo.level * 100 / batteryInfo.scale;
            boolean isShowPopup = false;
            // The low-battery popup path runs only when notifications are disabled, so it never
            // runs alongside the full-charge notification path above.
            if (!AppSettings.isNotificationEnabled()) {
                RamPopupManager popupManager = RamPopupManager.getInstance();
                if (!DeviceState.shouldSkipPopup() && !AppSettings.isNotificationEnabled()) {
                    // Low-battery popup at 20% and 10%, at most once per configured interval
                    if (System.currentTimeMillis() - AppSettings.prefs.getLong("battery_notify_lower_time", 0L)
                            >= popupManager.mRamTimingConfig.interval && (levelPercentage == 20 || levelPercentage == 10)) {
                        // Records on the shared popup manager which threshold was crossed, 1 for
                        // 20% and 2 for 10%, before the screen is started.
                        if (levelPercentage == 20) {
                            popupManager.popupType = 1;
                        } else if (levelPercentage == 10) {
                            popupManager.popupType = 2;
                        }
                        isShowPopup = true;
                    }
                }
                if (isShowPopup) {
                    // Starts the notify screen with type 3 and saves the time so the interval gate
                    // applies to the next crossing. It then reports "show_clean_ram" with
                    // notify_type_new "3".
                    CleanRamNotifyActivity.startCleanRamNotify(3);
                    AppSettings.prefs.edit().putLong("battery_notify_lower_time", System.currentTimeMillis()).apply();
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("notify_type_new", "3");
                    UmengAnalytics.reportEvent("show_clean_ram", params);
                }
            }
        } else if(strAction.equals(Intent.ACTION_POWER_CONNECTED)) {
            // The "power connected" flag is set here and cleared on disconnect through
            // CommonUtils, both in AppSettings.prefs.
            AppSettings.prefs.edit().putBoolean("power connected", true).apply();
            // The charger screen opens only when smart charging is enabled and a ServiceManager
            // instance exists, whose context is used to start it. NEW_TASK is needed to start an
            // activity from a non-activity context, and CLEAR_TASK replaces any existing task.
            if(AppSettings.isSmartChargerEnabled()) {
                if(ServiceManager.instance != null) {
                    Context serviceContext = ServiceManager.instance;
                    Intent chargerIntent = new Intent(serviceContext, SmartChargerBoostActivity.class);
                    chargerIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    serviceContext.startActivity(chargerIntent);
                }
            }
        } else if(strAction.equals(Intent.ACTION_POWER_DISCONNECTED)) {
            // Clears the flag that ACTION_POWER_CONNECTED set.
            CommonUtils.putBoolean(AppSettings.prefs, "power connected", false);
        }
    }
}
