/*
 * Scans the installed apps on the calling thread and replays the results on the main thread at a
 * fixed pace. scan drops system apps, this app and white-listed packages, scores each remaining
 * app with riskOf, and sorts it into the virus list (three or more risky permissions) or the
 * dangerous list (one or two). Each app's progress callback is posted stepMs later than the one
 * before it, and onScanFinished is posted after the last one.
 */
package app.core.common.callbacks;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import app.util.DensityUtils;

import com.belnevio.wifi.model.TaskInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The antivirus scanner: walks the installed user apps (those on the virus white list are skipped) and judges each by
 * the risky permissions it asks for: three or more make it a virus, one or two a dangerous app. Reports each app
 * as progress and ends with the two lists, on the main thread.
 */
public class AntivirusCallbacks {
    /**
     * Permission names are matched exactly against this list; a requested permission that is not
     * in it adds nothing to the risk.
     */
    public static final List<String> RISKY_PERMISSIONS = Arrays.asList("android.permission.SEND_SMS",
            "android.permission.READ_SMS", "android.permission.RECEIVE_SMS", "android.permission.CALL_PHONE",
            "android.permission.READ_CONTACTS", "android.permission.RECORD_AUDIO",
            "android.permission.SYSTEM_ALERT_WINDOW", "android.permission.REQUEST_INSTALL_PACKAGES");

    /**
     * Callbacks of scan; both are run on the main thread, and progress values arrive as
     * ready-to-show strings.
     */
    public interface EventTracker {
        void onScanFinished(List<TaskInfo> viruses, List<TaskInfo> dangerous);

        void onScanProgress(String process, String virus, String dangerous, String percent);
    }

    /** The number of risky permissions the package asks for; -1 when it is not installed. */
    public static int riskOf(Context context, String packageName) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_PERMISSIONS);
            int risk = 0;
            // requestedPermissions is null for a package that asks for none, which gives a risk of
            // 0.
            for (String permission : info.requestedPermissions == null ? new String[0] : info.requestedPermissions) {
                if (RISKY_PERMISSIONS.contains(permission)) risk++;
            }
            return risk;
        } catch (PackageManager.NameNotFoundException e) {
            return -1;
        }
    }

    /**
     * Package queries and icon loading run synchronously on the calling thread before the method
     * returns; only the callbacks go to the main looper.
     */
    public static void scan(Context context, EventTracker tracker, long stepMs) {
        Handler main = new Handler(Looper.getMainLooper());
        PackageManager pm = context.getPackageManager();
        List<ApplicationInfo> apps = new ArrayList<>();
        for (ApplicationInfo app : pm.getInstalledApplications(0)) {
            if ((app.flags & ApplicationInfo.FLAG_SYSTEM) == 0 && !app.packageName.equals(context.getPackageName())
                    && !DensityUtils.isInWhitelist(context, app.packageName)) {
                apps.add(app);
            }
        }
        List<TaskInfo> viruses = new ArrayList<>();
        List<TaskInfo> dangerous = new ArrayList<>();
        for (int i = 0; i < apps.size(); i++) {
            ApplicationInfo app = apps.get(i);
            TaskInfo task = new TaskInfo();
            task.title = pm.getApplicationLabel(app).toString();
            task.packageName = app.packageName;
            task.icon = pm.getApplicationIcon(app);
            int risk = riskOf(context, app.packageName);
            // For example, 4 risky permissions puts the app in viruses, 2 puts it in dangerous,
            // and 0 or -1 (package gone since the listing) puts it in neither.
            if (risk >= 3) viruses.add(task);
            else if (risk > 0) dangerous.add(task);
            // The virus count is an empty string until the first virus is found, while the
            // dangerous count is always a number, starting at "0".
            final String virus = viruses.isEmpty() ? "" : String.valueOf(viruses.size());
            final String danger = String.valueOf(dangerous.size());
            // Share of apps processed so far, rounded down: with 3 apps the steps report 33, 66
            // and 100. The loop runs only when apps is non-empty, so the divisor is never 0.
            final String percent = String.valueOf((i + 1) * 100 / apps.size());
            // The values are captured per iteration, so each delayed callback shows the counts as
            // they stood at that app; app i is shown after stepMs * i.
            main.postDelayed(() -> tracker.onScanProgress(task.title, virus, danger, percent), stepMs * i);
        }
        // Posted after stepMs * size, one step after the last progress; with no apps it fires at
        // once with two empty lists. The same list objects are passed, not copies.
        main.postDelayed(() -> tracker.onScanFinished(viruses, dangerous), stepMs * apps.size());
    }
}
