/*
 * One section of the app list: apps starts empty for callers to fill, and size is a separate field
 * that this class never derives from apps.
 */
package app.manager.ui.model;

import android.content.pm.ApplicationInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * One group of the app manager's list: type 0 holds the user's apps (they can be uninstalled), type 1 the system apps.
 */
public class AppGroup {
    public final int type;
    public final String name;
    public final List<ApplicationInfo> apps = new ArrayList<>();
    public int size;

    public AppGroup(int type, String name) {
        this.type = type;
        this.name = name;
    }
}
