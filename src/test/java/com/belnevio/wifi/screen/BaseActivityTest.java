/*
 * Covers BaseActivity in three ways. The application's top activity follows a live BaseActivity
 * and becomes null once it is destroyed. When overlays are not allowed, runWithOverlayPermission
 * shows a dialog whose action opens GuildPermissionActivity and the overlay settings (request
 * 113), and the callback runs only after the permission is granted on return. startMainActivity
 * passes a function to MainActivity, which opens ResultAcitvity with that function. The started
 * helper is shared with the boost screen tests.
 */
package com.belnevio.wifi.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

import com.belnevio.wifi.CleanMasterApp;
import com.belnevio.wifi.R;
import com.belnevio.wifi.screen.guildPermission.GuildPermissionActivity;
import com.belnevio.wifi.screen.main.MainActivity;
import com.belnevio.wifi.screen.result.ResultAcitvity;
import com.belnevio.wifi.utils.Config;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    @Test
    public void liveActivitiesAreTheAppsActivityStack() {
        ActivityController<BaseActivity> controller = Robolectric.buildActivity(BaseActivity.class).setup();
        CleanMasterApp app = (CleanMasterApp) RuntimeEnvironment.getApplication();
        assertSame(controller.get(), app.getTopActivity());
        controller.destroy();
        assertNull(app.getTopActivity());
    }

    @Test
    public void overlayGateAsksOpensSettingsWithTheGuideAndRunsTheCallbackOnceGranted() throws Exception {
        ShadowSettings.setCanDrawOverlays(false);
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        boolean[] ran = {false};
        activity.runWithOverlayPermission(() -> {
            ran[0] = true;
            return null;
        });
        // Idling shows the dialog before its action button is clicked; idling again runs whatever
        // the click posts.
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_action_1).performClick();
        ShadowLooper.idleMainLooper();

        ShadowActivity shadow = shadowOf(activity);
        assertNotNull(started(GuildPermissionActivity.class));
        ShadowActivity.IntentForResult settings;
        // Other activities may be started for a result first, so entries are skipped until the one
        // with request code 113.
        do {
            settings = shadow.getNextStartedActivityForResult();
        } while (settings.requestCode != 113);
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.intent.getAction());
        assertEquals(113, settings.requestCode);
        assertFalse(ran[0]);

        // The callback runs even on a cancelled result; it depends on the permission now being
        // granted, not on the result code.
        ShadowSettings.setCanDrawOverlays(true);
        shadow.receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        assertTrue(ran[0]);
    }

    @Test
    public void startMainActivityHandsTheResultScreenOnToMainActivity() {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        activity.startMainActivity(Config.FUNCTION.PHONE_BOOST);
        Intent main = started(MainActivity.class);

        // MainActivity reads the function from the intent it was started with and must open the
        // result screen with that function's id.
        MainActivity mainActivity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        Intent result = started(ResultAcitvity.class);
        assertEquals(Config.FUNCTION.PHONE_BOOST.id, result.getIntExtra("data open result screen", 0));
    }

    /** Robolectric hands started activities back newest first; this finds the one of the given type. */
    public static Intent started(Class<?> type) {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(type.getName())) return intent;
        }
        return null;
    }
}
