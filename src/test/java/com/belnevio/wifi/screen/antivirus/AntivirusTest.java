/*
 * Installs fake packages with chosen permission sets into the shadow package manager. It then
 * checks how the scan screen sorts them, how the install and uninstall screens react to a package
 * name, and that a package update starts nothing. The scan advances on the main looper's virtual
 * clock, so the test moves that clock forward in steps instead of waiting in real time. The
 * whitelist lives in AppSettings prefs as a JSON string array.
 */
package com.belnevio.wifi.screen.antivirus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import app.util.AppSettings;

import com.belnevio.wifi.R;
import com.belnevio.wifi.model.TaskInfo;
import com.belnevio.wifi.screen.BaseActivityTest;
import com.belnevio.wifi.service.ServiceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AntivirusTest {
    /**
     * Builds a minimal PackageInfo whose requestedPermissions decide how the scan rates it. The
     * application name is set to the package name so a label lookup has a value.
     */
    private static void install(String pkg, String... permissions) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.name = pkg;
        info.requestedPermissions = permissions;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    @Test
    public void scanListsTheFlaggedAppsButNotTheWhiteListed() {
        String[] risky = {"android.permission.SEND_SMS", "android.permission.READ_SMS", "android.permission.CALL_PHONE"};
        install("com.bad.sms", risky);
        install("com.trusted.sms", risky);
        install("com.some.recorder", "android.permission.RECORD_AUDIO");
        install("com.plain.notes", "android.permission.INTERNET");
        // commit writes synchronously, so the whitelist entry is stored before the scan screen
        // starts.
        AppSettings.prefs.edit().putString("whitelist", AppSettings.gson.toJson(new String[]{"com.trusted.sms"})).commit();

        AntivirusActivity activity = Robolectric.buildActivity(AntivirusActivity.class).setup().get();
        // After 200 ms of virtual time the progress bar must already have moved. The following 5 s
        // idle then lets the scan finish.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        assertTrue(activity.mAntivirusScanView.mProgressBar.getProgress() > 0);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));

        assertTrue(activity.scanFinished);
        // com.trusted.sms asks for the same SMS and call permissions as com.bad.sms but is
        // whitelisted, so only com.bad.sms is listed as a virus. RECORD_AUDIO alone puts the
        // recorder in dangerousList, and INTERNET alone flags nothing.
        assertEquals(Arrays.asList("com.bad.sms"), packages(activity.virusList));
        assertEquals(Arrays.asList("com.some.recorder"), packages(activity.dangerousList));
        // Two is one virus plus one dangerous app.
        assertEquals("2 risky apps found", ((TextView) activity.findViewById(R.id.tv_result)).getText().toString());
    }

    @Test
    public void installScanJudgesThePackageAndUninstallCleansItsLeftovers() throws Exception {
        install("com.bad.sms", "android.permission.SEND_SMS");
        ScanAppInstallActivity install = Robolectric.buildActivity(ScanAppInstallActivity.class,
                new Intent().putExtra("package recerver data", "com.bad.sms")).setup().get();
        assertEquals("com.bad.sms asks for risky permissions",
                ((TextView) install.findViewById(R.id.tv_content)).getText().toString());

        // Writes 2048 bytes under Android/data/com.gone/cache on external storage for a package
        // that is not installed.
        java.io.File left = new java.io.File(android.os.Environment.getExternalStorageDirectory(), "Android/data/com.gone/cache/a.bin");
        left.getParentFile().mkdirs();
        java.nio.file.Files.write(left.toPath(), new byte[2048]);
        Robolectric.buildActivity(ScanAppUninstallActivity.class,
                new Intent().putExtra("package recerver data", "com.gone")).setup();
        // The check is two levels above the file, so the whole com.gone folder must be gone, not
        // just its cache folder.
        assertTrue(!left.getParentFile().getParentFile().exists());

        // an update (REMOVED and ADDED with EXTRA_REPLACING) opens no scan and no clean-RAM prompt
        ServiceManager.instance = null;
        Robolectric.buildService(ServiceManager.class).create().startCommand(0, 1);
        BaseActivityTest.started(Void.class);
        for (String action : new String[]{Intent.ACTION_PACKAGE_REMOVED, Intent.ACTION_PACKAGE_ADDED}) {
            // EXTRA_REPLACING true marks the REMOVED and ADDED pair as an update of com.bad.sms
            // rather than a real install or uninstall.
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent(action,
                    Uri.parse("package:com.bad.sms")).putExtra(Intent.EXTRA_REPLACING, true));
        }
        shadowOf(Looper.getMainLooper()).idle();
        // Null means neither the install scan nor the clean-RAM prompt was started for the update.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /**
     * Reduces scan results to package names, in their order, so the lists compare with equals.
     */
    private static java.util.List<String> packages(java.util.List<TaskInfo> tasks) {
        java.util.List<String> out = new java.util.ArrayList<>();
        for (TaskInfo task : tasks) out.add(task.packageName);
        return out;
    }
}
