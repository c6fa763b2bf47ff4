/*
 * A plain mutable record for one scanned entry: public fields set by callers without checks,
 * holding Java's zero values until assigned.
 */
package app.main.tools.junk;

import android.graphics.drawable.Drawable;

/**
 * One junk entry of a scan. type: 0 APK, 1 app cache with its own icon, 2 cache, 3 other file.
 */
public class JunkFileItem {
    public String name;
    public long size;
    public boolean checked;
    public int type;
    public Drawable icon;
    // the file or folder the clean deletes
    public String path;
}
