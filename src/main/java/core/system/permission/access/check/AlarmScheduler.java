/*
 * Answers whether this app holds usage-stats access and whether it is an enabled notification
 * listener. Both are read fresh from the system on each call, and nothing is cached.
 */
package core.system.permission.access.check;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Process;

import androidx.core.app.NotificationManagerCompat;

/**
 * The special accesses some functions need before they start.
 */
public class AlarmScheduler {

    public static boolean isUsageAccessGranted(Context context) {
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        // The no-throw check reports a denial as a mode instead of an exception, and any mode but
        // MODE_ALLOWED, including MODE_DEFAULT, reads as not granted.
        return appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName())
                == AppOpsManager.MODE_ALLOWED;
    }

    public static boolean isNotificationAccessGranted(Context context) {
        return NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.getPackageName());
    }
}
