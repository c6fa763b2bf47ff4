/*
 * Exercises ServiceManager's foreground toolbar notification, its response to the notification
 * switch and its package-added receiver. setUp clears the static ServiceManager.instance and the
 * foreground flag so one test's service does not carry into the next. Notification area clicks are
 * checked by sending the PendingIntent that NotificationHelper builds for an area and reading the
 * started activity. The receiver is checked by broadcasting ACTION_PACKAGE_ADDED under different
 * preference values and then looking at the notification, the started scan screen and files on
 * shared storage.
 */
package com.belnevio.wifi.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import app.util.AppSettings;

import com.belnevio.wifi.CleanMasterApp;
import com.belnevio.wifi.R;
import com.belnevio.wifi.screen.antivirus.ScanAppInstallActivity;
import com.belnevio.wifi.screen.main.MainActivity;
import com.belnevio.wifi.screen.setting.SettingActivity;
import com.belnevio.wifi.screen.splash.SplashActivity;
import com.belnevio.wifi.utils.Config;

import notification.NotificationHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class ServiceManagerTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Both fields are static and survive between tests in the same process, so they are reset
        // before each one.
        ServiceManager.instance = null;
        CleanMasterApp.appInForeground = false;
    }

    @Test
    public void toolbarNotificationAreasOpenTheirFunctions() throws Exception {
        // startCommand(0, 1) passes flags 0 and start id 1; after it, the service runs in the
        // foreground with its toolbar notification.
        ServiceManager service = Robolectric.buildService(ServiceManager.class).create().startCommand(0, 1).get();
        Notification notification = shadowOf(service).getLastForegroundNotification();
        // Notification id 1000 also serves, as a string, as the channel id, and it is the id the
        // switch test looks up.
        assertEquals(1000, shadowOf(service).getLastForegroundNotificationId());
        assertEquals("1000", notification.getChannelId());
        assertEquals(R.layout.layout_notification_manager, notification.contentView.getLayoutId());
        assertNotNull(notification.getSmallIcon().loadDrawable(app));

        // The area's PendingIntent is the one the notification holds (same request code): immutable, for this app only.
        android.app.PendingIntent boost = NotificationHelper.getInstance().createClickIntent(app, R.id.ll_boost);
        assertTrue(boost.isImmutable());
        assertEquals(app.getPackageName(), shadowOf(boost).getSavedIntent().getPackage());
        // With the app not in the foreground, the boost area goes through SplashActivity and
        // carries PHONE_BOOST's id as the function to open.
        boost.send();
        shadowOf(Looper.getMainLooper()).idle();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(Config.FUNCTION.PHONE_BOOST.id, open.getIntExtra("data open function", 0));

        // With the app marked as in the foreground, the cleanup area skips the splash and opens
        // MainActivity directly with JUNK_FILES.
        CleanMasterApp.appInForeground = true;
        NotificationHelper.getInstance().createClickIntent(app, R.id.ll_cleanup).send();
        shadowOf(Looper.getMainLooper()).idle();
        open = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(Config.FUNCTION.JUNK_FILES.id, open.getIntExtra("data open function", 0));
    }

    @Test
    public void notificationSwitchOffRemovesTheToolbarNotification() {
        // The switch is off before the service is created, so creation must leave no notification,
        // no channel and no foreground state.
        AppSettings.prefs.edit().putBoolean("notification toggle", false).apply();
        ServiceController<ServiceManager> service = Robolectric.buildService(ServiceManager.class).create();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNull(shadowOf(manager).getNotification(1000));
        assertNull(manager.getNotificationChannel("1000"));
        assertTrue(shadowOf(service.get()).isForegroundStopped());

        // On again in the settings: the service's start command posts it again.
        Robolectric.buildActivity(SettingActivity.class).setup().get().findViewById(R.id.sw_notificaiton_toggle).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Flipping the switch in settings starts the service rather than posting the notification
        // itself, so the test runs the start command by hand.
        assertEquals(ServiceManager.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        service.startCommand(0, 1);
        assertNotNull(shadowOf(manager).getNotification(1000));
        // a destroyed service is no longer told of the screen
        service.destroy();
        assertFalse(defpackage.ScreenMonitor.getInstance().callbacks.contains(service.get()));
    }

    @Test
    public void registeredPackageReceiverScansANewApp() throws Exception {
        Robolectric.buildService(ServiceManager.class).create().startCommand(0, 1);
        Intent added = new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.game"));
        // With real-time protection off, the added package starts nothing.
        AppSettings.prefs.edit().putBoolean("protection real time", false).apply();
        app.sendBroadcast(added);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());
        AppSettings.prefs.edit().putBoolean("protection real time", true).apply();
        app.sendBroadcast(added);
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // With protection on, the receiver posts notification 10008 with a loadable icon and
        // starts ScanAppInstallActivity with the package name taken from the intent's data.
        assertNotNull(shadowOf(manager).getNotification(10008).getSmallIcon().loadDrawable(app));
        Intent scan = shadowOf(app).getNextStartedActivity();
        assertEquals(ScanAppInstallActivity.class.getName(), scan.getComponent().getClassName());
        assertTrue("com.example.game".equals(scan.getStringExtra("package recerver data")));

        // with apk deletion on, the installed package's installer on shared storage goes, other files stay
        java.io.File downloads = new java.io.File(android.os.Environment.getExternalStorageDirectory(), "Download");
        downloads.mkdirs();
        java.io.File installer = new java.io.File(downloads, "game.apk");
        java.io.File other = new java.io.File(downloads, "other.apk");
        java.nio.file.Files.write(installer.toPath(), new byte[16]);
        java.nio.file.Files.write(other.toPath(), new byte[16]);
        android.content.pm.PackageInfo game = new android.content.pm.PackageInfo();
        game.packageName = "com.example.game";
        shadowOf(app.getPackageManager()).installPackage(game);
        // The archive info for its path ties game.apk to the installed package; other.apk has no
        // archive info, so only game.apk should be removed once apk deletion is on.
        shadowOf(app.getPackageManager()).setPackageArchiveInfo(installer.getPath(), game);
        AppSettings.prefs.edit().putBoolean("delete apk", true).apply();
        app.sendBroadcast(added);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(installer.exists());
        assertTrue(other.exists());
    }
}
