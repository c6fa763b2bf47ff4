// Stand-in for the in-house wolike ads library's com.wolike.ads.wallpaper.WallPaperUtils (not served by a registry):
// whether a live wallpaper of this app is the current wallpaper, and the system's live wallpaper chooser.
package com.wolike.ads.wallpaper;

import android.app.Activity;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

public class WallPaperUtils {
    public static boolean isServiceAlive(Context context) {
        WallpaperInfo info = WallpaperManager.getInstance(context).getWallpaperInfo();
        return info != null && context.getPackageName().equals(info.getPackageName());
    }

    public static void gotoSetWallPaper(Activity activity) {
        try {
            activity.startActivity(new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
