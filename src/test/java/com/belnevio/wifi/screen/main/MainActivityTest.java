/*
 * Builds MainActivity in several setups: plain, with a non-default channel in manifest metadata,
 * with an open-function extra, and followed by a home-key broadcast. It checks the tab pager, Back
 * handling, the live wallpaper and widget prompts, and the function dialogs. On Home, Back walks
 * Config.DIALOG_FUNCTIONS in order, one FunctionDialog per press, and once all are offered Back
 * moves the task to the back.
 */
package com.belnevio.wifi.screen.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import app.util.AppSettings;

import com.belnevio.wifi.CleanMasterApp;
import com.belnevio.wifi.R;
import com.belnevio.wifi.screen.BaseActivityTest;
import com.belnevio.wifi.screen.main.home.FragmentHome;
import com.belnevio.wifi.screen.main.home.FunctionDialog;
import com.belnevio.wifi.screen.main.personal.FragmentPersional;
import com.belnevio.wifi.screen.phoneboost.PhoneBoostActivity;
import com.belnevio.wifi.utils.Config;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void homeAndPersonalTabs() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // Three pages in the pager, and the bottom navigation's personal item maps to page 1.
        assertEquals(3, main.pagerAdapter.getCount());
        assertTrue(main.pagerAdapter.getItem(0) instanceof FragmentHome);
        assertEquals(0, main.mViewPagerHome.getCurrentItem());
        // resumed follows the lifecycle: true after setup's resume and false after pause.
        assertTrue(main.resumed);

        main.mBottomNavigationView.setSelectedItemId(R.id.navigation_persional);
        assertEquals(1, main.mViewPagerHome.getCurrentItem());
        assertTrue(main.pagerAdapter.getItem(1) instanceof FragmentPersional);
        // Back on another tab returns to Home first.
        main.onBackPressed();
        assertEquals(0, main.mViewPagerHome.getCurrentItem());
        controller.pause();
        assertFalse(main.resumed);
    }

    @Test
    public void offTheDefaultChannelTheMainScreenOffersTheLiveWallpaper() {
        android.os.Bundle channel = new android.os.Bundle();
        channel.putString("UMENG_CHANNEL", "huawei");
        android.app.Application app = RuntimeEnvironment.getApplication();
        org.robolectric.Shadows.shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = channel;
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Intent chooser;
        // Drains started activities until the live wallpaper chooser turns up. If it is never
        // started, chooser becomes null and the loop throws.
        do chooser = org.robolectric.Shadows.shadowOf(app).getNextStartedActivity();
        while (!android.app.WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER.equals(chooser.getAction()));
        // The flag stays set while the user is away at the chooser.
        assertTrue(controller.get().wallpaperJumpPending);
        // Coming back through restart and start clears the pending flag.
        controller.pause().stop().restart().start();
        assertFalse(controller.get().wallpaperJumpPending);
    }

    @Test
    public void openFunctionExtraOpensTheFunction() {
        Intent intent = new Intent().putExtra("data open function", Config.FUNCTION.PHONE_BOOST.id);
        Robolectric.buildActivity(MainActivity.class, intent).setup();
        // The extra is handled during setup, so PhoneBoostActivity must already be started with no
        // further action.
        assertNotNull(BaseActivityTest.started(PhoneBoostActivity.class));
    }

    @Test
    public void backOnHomeOffersTheFirstFunctionStillToDo() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first Back on Home shows a dialog instead of leaving. Idling lets the dialog
        // fragment commit.
        main.onBackPressed();
        ShadowLooper.idleMainLooper();
        // Closed with X, each function is offered once; then Back leaves the app.
        for (Config.FUNCTION function : Config.DIALOG_FUNCTIONS) {
            FunctionDialog dialog = (FunctionDialog) main.getSupportFragmentManager().findFragmentByTag(FunctionDialog.class.getSimpleName());
            assertEquals(function, dialog.function);
            // Closing with X counts that function as offered, so the next Back brings the next
            // function in DIALOG_FUNCTIONS.
            dialog.getDialog().findViewById(R.id.clean_close_img).performClick();
            ShadowLooper.idleMainLooper();
            main.onBackPressed();
            ShadowLooper.idleMainLooper();
        }
        assertNull(main.getSupportFragmentManager().findFragmentByTag(FunctionDialog.class.getSimpleName()));
        // With every function offered once, Back moves the task to the back instead of showing a
        // dialog.
        assertTrue(org.robolectric.Shadows.shadowOf(main).isTaskMovedToBack());
    }

    @Test
    public void homeKeyOnTheMainScreenAsksOnceForTheWidget() {
        Robolectric.buildActivity(MainActivity.class).setup();
        // Set to true before the home key, so finding it false afterwards shows the receiver ran.
        CleanMasterApp.splashSuppressed = true;
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        ShadowLooper.idleMainLooper();
        assertFalse(CleanMasterApp.splashSuppressed);
        // The widget_state_home pref records that the widget was asked for from the main screen.
        assertTrue(AppSettings.prefs.getBoolean("widget_state_home", false));
    }
}
