/*
 * Settings screen that copies stored values into its switches and labels in onCreate and writes
 * them back in click, one case per row id. Switches are read after the tap has toggled them, so
 * each case saves the new state. Reminder rows go through setReminder, which keeps a prefs
 * timestamp and an AlarmScheduler alarm in step; the junk interval and do-not-disturb rows cycle
 * through the fixed arrays below.
 */
package com.belnevio.wifi.screen.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;

import app.system.schedule.base.alarm.AlarmScheduler;
import app.util.AppSettings;
import app.util.DensityUtils;
import butterknife.ButterKnife;

import com.belnevio.wifi.R;
import com.belnevio.wifi.screen.BaseActivity;
import com.belnevio.wifi.screen.listAppSelect.AppSelectActivity;
import com.belnevio.wifi.screen.splash.SplashActivity;
import com.belnevio.wifi.service.ServiceManager;
import com.belnevio.wifi.utils.Config;

/**
 * The settings: the install/uninstall scans, the three reminders (each arms or cancels its alarm), the toolbar
 * notification, real-time protection, the junk reminder interval and do-not-disturb hours; rows open the ignore list,
 * the app lock and the home-screen shortcut.
 */
public class SettingActivity extends BaseActivity {
    /**
     * Two hours in milliseconds: 2 × 60 × 60 × 1000 = 7,200,000.
     */
    public static final long REMINDER_DELAY = 2 * 60 * 60 * 1000L;
    /**
     * Junk reminder intervals the row cycles through, in this order.
     */
    public static final int[] REMIND_DAYS = {1, 3, 7};
    /**
     * Labels only; prefs store the index into this array.
     */
    public static final String[] DND_TIMES = {"22:00 - 07:00", "23:00 - 08:00", "00:00 - 09:00"};

    public ImageView imBack;
    public TextView tvToolbar;
    public SwitchCompat swUninstall;
    public SwitchCompat swInstall;
    public SwitchCompat swPhoneBoost;
    public SwitchCompat swCpuCooler;
    public SwitchCompat swBatterySave;
    public SwitchCompat swProtectRealTime;
    public SwitchCompat swNotificationToggle;
    public TextView tvTimeRemind;
    public TextView tvTimeDnd;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        tvToolbar.setText(R.string.setting_title);
        swInstall.setChecked(AppSettings.isInstallScanEnabled());
        swUninstall.setChecked(AppSettings.isUninstallScanEnabled());
        swNotificationToggle.setChecked(AppSettings.isNotificationEnabled());
        // Real-time protection defaults to on when never set, unlike the other switches here.
        swProtectRealTime.setChecked(AppSettings.prefs.getBoolean("protection real time", true));
        // A reminder switch shows on while its time key holds a non-zero timestamp.
        swPhoneBoost.setChecked(AppSettings.prefs.getLong("time alarm phone boost", 0L) != 0L);
        swCpuCooler.setChecked(AppSettings.prefs.getLong("time alarm cpu cooller", 0L) != 0L);
        swBatterySave.setChecked(AppSettings.prefs.getLong("time alarm battery save", 0L) != 0L);
        tvTimeRemind.setText(getString(R.string.setting_remind_days, AppSettings.getIntervalDays()));
        // A stored index outside 0..2 would throw here; click only ever stores 0, 1 or 2.
        tvTimeDnd.setText(DND_TIMES[AppSettings.prefs.getInt("dnd time", 0)]);
    }

    public void click(View view) {
        switch (view.getId()) {
            case R.id.sw_install_scan:
                AppSettings.prefs.edit().putBoolean("install scan", swInstall.isChecked()).apply();
                break;
            case R.id.sw_uninstall_scan:
                AppSettings.prefs.edit().putBoolean("uninstall scan", swUninstall.isChecked()).apply();
                break;
            case R.id.sw_protection_real_time:
                AppSettings.prefs.edit().putBoolean("protection real time", swProtectRealTime.isChecked()).apply();
                break;
            case R.id.sw_notificaiton_toggle:
                AppSettings.prefs.edit().putBoolean("notification toggle", swNotificationToggle.isChecked()).apply();
                // Turning off cancels the notification only when the service instance exists;
                // turning on starts the service, which may already be running.
                if (!swNotificationToggle.isChecked() && ServiceManager.instance != null) {
                    ServiceManager.instance.cancelNotification();
                } else if (swNotificationToggle.isChecked()) {
                    startService(new Intent(this, ServiceManager.class));
                }
                break;
            case R.id.sw_phone_boost:
                setReminder(swPhoneBoost.isChecked(), "time alarm phone boost", "alarm phone boost", REMINDER_DELAY);
                break;
            case R.id.sw_cpu_cooler:
                setReminder(swCpuCooler.isChecked(), "time alarm cpu cooller", "alarm cpu cooler", REMINDER_DELAY);
                break;
            case R.id.sw_battery_save:
                setReminder(swBatterySave.isChecked(), "time alarm battery save", "alarm battery save", REMINDER_DELAY);
                break;
            case R.id.ll_junk_reminder:
                // Steps to the next interval: 1→3, 3→7; 7 or any value not in the list goes back
                // to 1, because the loop stops before the last entry and next starts at
                // REMIND_DAYS[0].
                long days = AppSettings.getIntervalDays();
                int next = REMIND_DAYS[0];
                for (int i = 0; i < REMIND_DAYS.length - 1; i++) {
                    if (REMIND_DAYS[i] == days) next = REMIND_DAYS[i + 1];
                }
                AppSettings.prefs.edit().putLong("junk reminder interval days", next).apply();
                // Arms the junk reminder after the chosen days and records it for ServiceManager to re-arm.
                setReminder(true, "time alarm junk file", "alarm junk file", DensityUtils.getRandomInterval(false));
                // The label shows the new value at once, without rereading prefs.
                tvTimeRemind.setText(getString(R.string.setting_remind_days, (long) next));
                break;
            case R.id.ll_dissturb:
                // Cycles 0→1→2→0 through DND_TIMES, e.g. a stored 2 becomes (2 + 1) % 3 = 0.
                int dnd = (AppSettings.prefs.getInt("dnd time", 0) + 1) % DND_TIMES.length;
                AppSettings.prefs.edit().putInt("dnd time", dnd).apply();
                tvTimeDnd.setText(DND_TIMES[dnd]);
                break;
            case R.id.ll_ignore_list:
                AppSelectActivity.start(this, AppSelectActivity.TYPE_SCREEN.IGNORE);
                break;
            case R.id.ll_app_protected:
                openFunction(Config.FUNCTION.APP_LOCK);
                break;
            case R.id.ll_create_shortcut:
                // Asks the launcher to pin a shortcut with id "boost"; shortcut intents must carry
                // an action, and this one opens SplashActivity with the phone boost id.
                ShortcutManagerCompat.requestPinShortcut(this, new ShortcutInfoCompat.Builder(this, "boost")
                        .setShortLabel(getString(Config.FUNCTION.PHONE_BOOST.title))
                        .setIcon(IconCompat.createWithResource(this, R.mipmap.logo_tzl))
                        .setIntent(new Intent(this, SplashActivity.class).setAction(Intent.ACTION_VIEW)
                                .putExtra("data open function", Config.FUNCTION.PHONE_BOOST.id)).build(), null);
                break;
        }
    }

    /** A reminder is on while its "time alarm ..." key is non-zero; turning it on arms its alarm after delay, off cancels it. */
    public void setReminder(boolean on, String timeKey, String alarmKey, long delay) {
        if (on) {
            // The stored time is when the alarm is due, now plus delay; onCreate only checks that
            // it is non-zero.
            AppSettings.prefs.edit().putLong(timeKey, System.currentTimeMillis() + delay).apply();
            AlarmScheduler.schedule(this, alarmKey, delay);
        } else {
            AppSettings.prefs.edit().putLong(timeKey, 0L).apply();
            // Storing 0 is what shows the switch as off on the next onCreate.
            AlarmScheduler.cancel(this, alarmKey);
        }
    }
}
