/*
 * Polls usage events every half second on the main thread and, when a package that lockInfoManager
 * reports as locked moves to the front, starts the unlock activity for it. onCreate sets the start
 * of the first query window and schedules the self-reposting Runnable. Each run reads the events
 * since the previous run and keeps the last package that came forward. It skips that package when
 * it is this app or the one held in unlockedPackage. unlockedPackage is static and shared with the
 * unlock screen, which sets it.
 */
package com.belnevio.wifi.lock.service;

import android.app.Service;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.belnevio.wifi.lock.activities.lock.GestureSelfUnlockLockActivity;
import com.belnevio.wifi.lock.model.CommLockInfoManager;

/**
 * Watches which app comes to the front (usage access) and puts the unlock screen over a locked
 * one. Starting it from the background relies on the overlay grant.
 */
public class LockService extends Service {
    /**
     * Set by the unlock screen on the right pattern: this app stays open until another comes
     * to the front.
     */
    public static String unlockedPackage;

    public Handler handler = new Handler(Looper.getMainLooper());
    public CommLockInfoManager lockInfoManager;
    /**
     * Start of the next usage-event query window; each check moves it forward to the moment it
     * ran, so successive queries cover back-to-back windows.
     */
    public long lastCheckTime;

    public Runnable checkRunnable = new Runnable() {
        @Override
        public void run() {
            checkForegroundApp();
            // Reposting itself keeps the check running every 500 ms until onDestroy removes the
            // callback.
            handler.postDelayed(this, 500);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        lockInfoManager = new CommLockInfoManager(this);
        // Starting the window at creation time means foreground changes from before the service
        // existed are never looked at.
        lastCheckTime = System.currentTimeMillis();
        handler.post(checkRunnable);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed; polling starts
        // in onCreate, so it resumes on recreation.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the loop; without this the handler would keep posting checks into a destroyed
        // service.
        handler.removeCallbacks(checkRunnable);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void checkForegroundApp() {
        long now = System.currentTimeMillis();
        UsageStatsManager usageStatsManager = (UsageStatsManager) getSystemService(Context.USAGE_STATS_SERVICE);
        UsageEvents events = usageStatsManager.queryEvents(lastCheckTime, now);
        lastCheckTime = now;
        String foreground = null;
        UsageEvents.Event event = new UsageEvents.Event();
        while (events.hasNextEvent()) {
            events.getNextEvent(event);
            // Only the last MOVE_TO_FOREGROUND in the window counts; a window with no such event
            // leaves foreground null and changes nothing.
            if (event.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND) {
                foreground = event.getPackageName();
            }
        }
        // Our own screens (the unlock screen among them) leave the state as it is.
        if (foreground == null || foreground.equals(getPackageName()) || foreground.equals(unlockedPackage)) {
            return;
        }
        // Any other app in front ends the release, so coming back to the previously unlocked app
        // asks for the pattern again.
        unlockedPackage = null;
        if (lockInfoManager.isLocked(foreground)) {
            Intent intent = new Intent(this, GestureSelfUnlockLockActivity.class);
            // The extras tell the unlock screen which package it guards and that this service
            // opened it.
            intent.putExtra("lock_package_name", foreground);
            intent.putExtra("lock_from", LockService.class.getName());
            // A task of its own, so that finishing it shows the locked app again, not this app.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            startActivity(intent);
        }
    }
}
