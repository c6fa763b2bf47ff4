/*
 * Reads the launcher apps from PackageManager and keeps the locked ones as a string set under
 * locked_packages in the private lock_apps preferences. loadAppInfos builds the list and hands it
 * to the callback. isLocked and hasLocked read the stored set, and setLocked rewrites it.
 */
package com.belnevio.wifi.lock.model;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import app.wifi.tools.lock.pattern.callback.LockListCallback;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The launchable apps that can be locked, and the set of package names chosen as locked.
 */
public class CommLockInfoManager {
    public Context context;
    public SharedPreferences preferences;

    public CommLockInfoManager(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences("lock_apps", Context.MODE_PRIVATE);
    }

    /**
     * Lists every launcher app but this one, each marked with its stored lock state.
     */
    public void loadAppInfos(LockListCallback callback) {
        PackageManager packageManager = context.getPackageManager();
        // MAIN with CATEGORY_LAUNCHER matches the activities shown in the app drawer.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        List<CommLockInfo> apps = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        for (ResolveInfo info : packageManager.queryIntentActivities(launcher, 0)) {
            String packageName = info.activityInfo.packageName;
            // This app is left out, and seen.add returns false for a repeat. An app with two
            // launcher activities therefore appears once, under the first one's label.
            if (!packageName.equals(context.getPackageName()) && seen.add(packageName)) {
                apps.add(new CommLockInfo(packageName, String.valueOf(info.loadLabel(packageManager)), isLocked(packageName)));
            }
        }
        // The callback runs on the calling thread before this method returns.
        callback.onResult(apps);
    }

    public boolean isLocked(String packageName) {
        // A missing key reads as an empty set, so no app counts as locked.
        return preferences.getStringSet("locked_packages", new HashSet<String>()).contains(packageName);
    }

    public boolean hasLocked() {
        // Becomes true once any package is stored as locked.
        return !preferences.getStringSet("locked_packages", new HashSet<String>()).isEmpty();
    }

    public void setLocked(CommLockInfo info) {
        // The stored set must not be changed in place, so a copy is written back.
        Set<String> locked = new HashSet<>(preferences.getStringSet("locked_packages", new HashSet<String>()));
        if (info.isLocked) {
            locked.add(info.packageName);
        } else {
            locked.remove(info.packageName);
        }
        // apply updates the in-memory preferences at once and writes to disk in the background.
        preferences.edit().putStringSet("locked_packages", locked).apply();
    }
}
