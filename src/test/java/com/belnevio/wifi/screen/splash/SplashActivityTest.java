/*
 * Walks SplashActivity through its privacy dialog, its two permission requests, its ad wait and
 * its exits to MainActivity. On a first start, declining the privacy dialog finishes the splash.
 * Agreeing stores agree_privacy, then asks for phone state (request 119) and location (request
 * 120); answering both starts the loading that ends in MainActivity. Later starts skip the dialog.
 * A timeout task leaves the splash only while it is resumed, and a home key broadcast enters the
 * app at once, carrying the requested function.
 */
package com.belnevio.wifi.screen.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;

import app.splashad.LocationPermissionTask;
import app.splashad.SplashAdLoader;
import app.splashad.SplashCheckTask;
import app.util.AppSettings;

import com.belnevio.wifi.R;
import com.belnevio.wifi.screen.BaseActivityTest;
import com.belnevio.wifi.screen.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * Idles first so the dialog posted during setup is showing, then clicks the given button and
     * idles again so the click's handlers run.
     */
    private static void press(int id) {
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void declineInThePrivacyDialogFinishesTheSplash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        press(R.id.tv_not_action);
        assertTrue(splash.isFinishing());
        // Declining leaves agree_privacy unset, so the consent dialog is not skipped on the next
        // start.
        assertFalse(AppSettings.preferences.getBoolean("agree_privacy", false));
    }

    @Test
    public void agreeAndThePermissionAnswersLeadToMainActivity() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(splash);
        press(R.id.tv_action_1);
        assertTrue(AppSettings.preferences.getBoolean("agree_privacy", false));

        ShadowActivity.PermissionsRequest phone = shadow.getLastRequestedPermission();
        assertEquals(119, phone.requestCode);
        assertEquals(Manifest.permission.READ_PHONE_STATE, phone.requestedPermissions[0]);
        // A denied phone-state permission still goes on to the location step.
        splash.onRequestPermissionsResult(119, phone.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        // The location step is request 120; granting it sets splashLoading.
        ShadowActivity.PermissionsRequest location = shadow.getLastRequestedPermission();
        assertEquals(120, location.requestCode);
        splash.onRequestPermissionsResult(120, location.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(splash.splashLoading);

        // Fifteen seconds of looper time covers the wait before the splash moves on to
        // MainActivity.
        ShadowLooper.idleMainLooper(15, TimeUnit.SECONDS);
        assertNotNull(BaseActivityTest.started(MainActivity.class));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aLaterStartShowsItsSplashAdAndEntersTheApp() throws Exception {
        // agree_privacy true skips the privacy dialog, and first_run false marks a later start,
        // the case in which the splash shows an ad.
        AppSettings.preferences.edit().putBoolean("agree_privacy", true).putBoolean("first_run", false).apply();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.onRequestPermissionsResult(119, new String[]{Manifest.permission.READ_PHONE_STATE}, new int[]{PackageManager.PERMISSION_GRANTED});
        // The second answer reuses whatever permissions the location request asked for.
        splash.onRequestPermissionsResult(120, shadowOf(splash).getLastRequestedPermission().requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        // The ad view arrives on real time, so the loop idles and sleeps in 10 ms steps, up to
        // about 2 seconds, until the container has a child.
        for (int i = 0; i < 200 && splash.container.getChildCount() == 0; i++) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        assertEquals(1, splash.container.getChildCount());
        ShadowLooper.idleMainLooper(15, TimeUnit.SECONDS);
        assertNotNull(BaseActivityTest.started(MainActivity.class));
    }

    @Test
    public void timeoutLeavesTheSplashOnlyWhileItIsInFront() {
        AppSettings.preferences.edit().putBoolean("agree_privacy", true).apply();
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity splash = controller.get();
        // No consent asked again: the phone-state request is out and the location step waits for its answer.
        assertEquals(119, shadowOf(splash).getLastRequestedPermission().requestCode);
        // The timeout task is built around the first pending callback, which is cast to
        // LocationPermissionTask; calling run directly avoids waiting for any delay.
        SplashCheckTask timeout = new SplashCheckTask(new SplashAdLoader((LocationPermissionTask) splash.pendingCallbacks.get(0)));

        // While paused, the task must not start MainActivity; after resume, the same task starts
        // it and finishes the splash.
        controller.pause();
        timeout.run();
        assertNull(BaseActivityTest.started(MainActivity.class));
        controller.resume();
        timeout.run();
        assertNotNull(BaseActivityTest.started(MainActivity.class));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void homeKeyDuringTheSplashEntersTheApp() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent().putExtra("data open function", 3)).setup().get();
        // An ACTION_CLOSE_SYSTEM_DIALOGS broadcast with reason "homekey" marks a home key press.
        // The splash forwards function 3 and sets enter_after_home on the MainActivity intent.
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        ShadowLooper.idleMainLooper();
        Intent next = BaseActivityTest.started(MainActivity.class);
        assertEquals(3, next.getIntExtra("data open function", 0));
        assertTrue(next.getBooleanExtra("enter_after_home", false));
        assertTrue(splash.isFinishing());
    }
}
