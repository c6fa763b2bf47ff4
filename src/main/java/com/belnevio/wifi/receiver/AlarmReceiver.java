/*
 * Handles the repeating alarm broadcast. It first restarts the background ServiceManager when the
 * alarm asks for it and no running service has that class name. Then, by which boolean extra is
 * set, it reschedules the same alarm and runs a check whose result decides whether an alarm
 * notification is shown. The memory, temperature and battery-level checks run on AsyncTask's
 * thread pool and report back through callbacks, while the junk-file branch notifies directly.
 * Every notification path also requires AlarmScheduler.isEnabled().
 */
package com.belnevio.wifi.receiver;

import app.system.schedule.base.alarm.AlarmScheduler;
import app.core.module.ad.BatteryCheckTask;
import app.core.module.ad.MemoryCheckTask;
import notification.NotificationHelper;
import app.util.DensityUtils;
import app.util.AppSettings;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;

import androidx.core.content.ContextCompat;

import com.belnevio.wifi.service.ServiceManager;

import java.util.Iterator;

public class AlarmReceiver extends BroadcastReceiver{

    @Override
    public void onReceive(final Context context, Intent intent) {
       if(!intent.getAction().equals("com.app.action.alarmmanager"))
           return;
        // Partial wake lock with a 10-second timeout keeps the CPU awake while the checks started
        // below run. It is taken before the extras test, so it is acquired even for alarms without
        // a bundle.
        PowerManager.WakeLock wakeLock = ((PowerManager)context.getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "NAG");
        wakeLock.acquire(10 * 1000L);

        Bundle bundle = intent.getExtras();
        if(null == bundle)
            return;

        ActivityManager activityManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);

        boolean isServiceRunning = false;
        // Walks every running service and stops at the first whose class name equals
        // ServiceManager's.
        Iterator<ActivityManager.RunningServiceInfo> iterator = activityManager.getRunningServices(Integer.MAX_VALUE).iterator();
        while(true) {
            if(!iterator.hasNext())
                break;
            ActivityManager.RunningServiceInfo serviceInfo = iterator.next();
            if(!ServiceManager.class.getName().equals(serviceInfo.service.getClassName()))
                continue;
            isServiceRunning = true;
            break;
        }

        // Restart only when the service is absent and this alarm requested it. A leftover static
        // instance is torn down first, and any exception from that is ignored.
        if((!isServiceRunning) && (bundle.getBoolean("action_repeat_service", false))) {
            try {
                if(ServiceManager.instance != null)
                    ServiceManager.instance.onDestroy();
            }catch(Exception e) {

            }

            Intent serviceIntent = new Intent(context, ServiceManager.class);
            // From Android O on, services started from the background must go through
            // startForegroundService.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                ContextCompat.startForegroundService(context, serviceIntent);
            else
                context.startService(new Intent(context, ServiceManager.class));
        }

        // Only the first true flag in this chain is handled, in this order. Each of the first
        // three branches stores a delay of 1,800,000 ms (30 minutes) and reschedules its own alarm
        // that far ahead.
        if(bundle.getBoolean("alarm phone boost")) {
            AppSettings.setAlarmDelay(30 * 60 * 1000);
            AlarmScheduler.schedule(context, "alarm phone boost", 30 * 60 * 1000);

            MemoryCheckTask memoryCheckTask = new MemoryCheckTask((availableMemory, totalMemory) -> {
                // Share of total memory in use. For example, 1 GB available of 4 GB gives 75,
                // which is over 70, so the notification is shown.
                float percentage = (float)(totalMemory - availableMemory)/totalMemory * 100F;
                // For example, 1 GB available of 4 GB total gives (4 - 1) / 4 * 100 = 75, which
                // passes the 70 threshold.
                if(percentage > 70 && AlarmScheduler.isEnabled()) {
                    NotificationHelper.getInstance().showAlarmNotification(context, 10004);
                }
            });

            memoryCheckTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else if(bundle.getBoolean("alarm cpu cooler")) {
            AppSettings.setAlarmDelay(30 * 60 * 1000);
            AlarmScheduler.schedule(context, "alarm cpu cooler", 30 * 60 * 1000);

            BatteryCheckTask temperatureTask = new BatteryCheckTask(context, "temperature", new BatteryCheckTask.BatteryCallback() {
                @Override
                public void onValue(int temperature) {
                    // Values above 40 trigger notification 10005; the value is whatever
                    // BatteryCheckTask reports for "temperature".
                    if (temperature > 40 && AlarmScheduler.isEnabled()) {
                        NotificationHelper.getInstance().showAlarmNotification(context, 10005);
                    }
                }
            });
            temperatureTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else if (bundle.getBoolean("alarm battery save")) {
            AppSettings.setAlarmDelay(30 * 60 * 1000);
            AlarmScheduler.schedule(context, "alarm battery save", 30 * 60 * 1000);

            BatteryCheckTask levelTask = new BatteryCheckTask(context, "level", new BatteryCheckTask.BatteryCallback() {
                @Override
                public void onValue(int level) {
                    // Levels below 20 trigger notification 10006, so a reported 20 does not notify
                    // but 19 does.
                    if (level < 20  && AlarmScheduler.isEnabled()) {
                        NotificationHelper.getInstance().showAlarmNotification(context, 10006);
                    }
                }
            });
            levelTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else if(bundle.getBoolean("alarm junk file")) {
            // The junk-file alarm reschedules after a random interval instead of the fixed 30
            // minutes. It notifies unconditionally, apart from the enabled flag.
            long delay = DensityUtils.getRandomInterval(false);
            AlarmScheduler.schedule(context, "alarm junk file", delay);

            if(AlarmScheduler.isEnabled())
                NotificationHelper.getInstance().showAlarmNotification(context, 10007);
        } else {
            bundle.getBoolean("alarm_one_minute");
        }
    }
}
