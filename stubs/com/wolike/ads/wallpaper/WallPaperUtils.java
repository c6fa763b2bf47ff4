// Stand-in for the in-house wolike ads library's com.wolike.ads.wallpaper.WallPaperUtils (not served by a registry):
// whether a live wallpaper service of this app is running (asked of the running services, not of WallpaperManager,
// which the host cannot load at SDK 35), and the system's live wallpaper chooser.
package com.wolike.ads.wallpaper;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

public class WallPaperUtils {
    public static boolean isServiceAlive(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo running : manager.getRunningServices(Integer.MAX_VALUE)) {
            try {
                if (context.getPackageName().equals(running.service.getPackageName()) && Manifest.permission.BIND_WALLPAPER
                        .equals(context.getPackageManager().getServiceInfo(running.service, 0).permission)) {
                    return true;
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public static void gotoSetWallPaper(Activity activity) {
        try {
            activity.startActivity(new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
