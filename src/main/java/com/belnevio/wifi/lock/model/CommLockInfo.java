/*
 * A plain holder: the list screen changes isLocked, and CommLockInfoManager.setLocked saves it.
 */
package com.belnevio.wifi.lock.model;

/**
 * One launchable app of the lock list and whether it is locked.
 */
public class CommLockInfo {
    public String packageName;
    public String appName;
    public boolean isLocked;

    public CommLockInfo(String packageName, String appName, boolean isLocked) {
        this.packageName = packageName;
        this.appName = appName;
        this.isLocked = isLocked;
    }
}
