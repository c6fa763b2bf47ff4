/*
 * Holds one app's label, package name, icon and a selection flag. Only the flag has a setter; the
 * other fields are assigned directly.
 */
package com.belnevio.wifi.model;

import android.graphics.drawable.Drawable;

/**
 * A running or installed app as the boost, antivirus and app-select lists show it.
 */
public class TaskInfo {
    public String title;
    public String packageName;
    /**
     * Row selection state; false until setChceked changes it.
     */
    public boolean chceked;
    public Drawable icon;

    public String getTitle() {
        return title;
    }

    public String getPackageName() {
        return packageName;
    }

    public boolean isChceked() {
        return chceked;
    }

    public void setChceked(boolean chceked) {
        this.chceked = chceked;
    }
}
