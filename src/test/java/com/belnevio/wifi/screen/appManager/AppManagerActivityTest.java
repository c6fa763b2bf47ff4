/*
 * Installs two user apps and one flagged FLAG_SYSTEM, then waits for AppManagerActivity to fill
 * its adapter. It checks that group 0 holds the user apps and group 1 the system app. It also
 * checks that an uninstall returning RESULT_OK drops that row from the list.
 */
package com.belnevio.wifi.screen.appManager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.belnevio.wifi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppManagerActivityTest {
    @Test
    public void listsUserAndSystemAppsAndDropsTheUninstalledOne() throws Exception {
        for (String pkg : new String[]{"com.user.one", "com.user.two", "com.vendor.system"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = pkg;
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = pkg;
            // This path does not exist, so reading the APK's size finds no file.
            info.applicationInfo.publicSourceDir = "/nonexistent.apk";
            // Only the package with "system" in its name gets FLAG_SYSTEM, which sends it to the
            // second group.
            if (pkg.contains("system")) info.applicationInfo.flags = ApplicationInfo.FLAG_SYSTEM;
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        }
        AppManagerActivity activity = Robolectric.buildActivity(AppManagerActivity.class).setup().get();
        // Polls up to 50 times at 20 ms, about one second in all. The sleep gives background
        // loading real time, the idle runs whatever it posted, and the loop stops as soon as the
        // adapter is set.
        for (int i = 0; i < 50 && activity.adapter == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, activity.groups.get(0).apps.size());
        assertEquals("com.vendor.system", activity.groups.get(1).apps.get(0).packageName);

        // Inflates child 0 of group 0 straight from the adapter with a fresh FrameLayout as
        // parent, because the list itself is never laid out.
        View row = activity.adapter.getRealChildView(0, 0, false, null, new FrameLayout(activity));
        String removed = activity.groups.get(0).apps.get(0).packageName;
        row.findViewById(R.id.btnUninstall).performClick();
        Intent uninstall = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_UNINSTALL_PACKAGE, uninstall.getAction());
        assertEquals("package:" + removed, uninstall.getDataString());

        // The package is deleted before the result arrives, so the reload on RESULT_OK no longer
        // finds it and the user group shrinks from 2 to 1.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).deletePackage(removed);
        shadowOf(activity).receiveResult(uninstall, android.app.Activity.RESULT_OK, null);
        assertEquals(1, activity.groups.get(0).apps.size());
    }
}
