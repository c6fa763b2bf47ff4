// Stand-in for the in-house wolike ads library's com.wolike.ads.AppContext (not served by a registry):
// keeps the application and tells ProcessHolder whether this is the app's main process.
package com.wolike.ads;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;

public class AppContext {
    public static Application application;

    public static void set(Application app) {
        application = app;
        ProcessHolder.IS_MAIN = app.getPackageName().equals(processName(app));
    }

    private static String processName(Application app) {
        if (Build.VERSION.SDK_INT >= 28) {
            return Application.getProcessName();
        }
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null && am.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.pid == Process.myPid()) {
                    return info.processName;
                }
            }
        }
        return app.getPackageName();
    }
}
