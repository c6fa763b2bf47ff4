// Stand-in for com.wolike.ads.utils.RomUtil (wolike's in-house library, not served by a registry):
// describes the device ROM from android.os.Build.
package com.wolike.ads.utils;

import android.os.Build;

public class RomUtil {

    public static String getRomInfo() {
        return Build.MANUFACTURER + " " + Build.DISPLAY;
    }
}
