/*
 * Drives the home-key path end to end. A CLOSE_SYSTEM_DIALOGS intent with reason "homekey" goes
 * straight into UserActionReceiver, and whatever activity it starts is checked and then built as a
 * CleanRamNotifyActivity. Whether a card appears at all depends on the install time and the popup
 * shown, closed and clicked flags in AppSettings. Where the card's button leads depends on the
 * function id chosen in setUp.
 */
package com.belnevio.wifi.screen.Notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import app.ram.timing.RamPopupManager;
import app.util.AppSettings;

import com.belnevio.wifi.R;
import com.belnevio.wifi.receiver.UserActionReceiver;
import com.belnevio.wifi.screen.splash.SplashActivity;
import com.belnevio.wifi.utils.Config;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CleanRamNotifyActivityTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Clearing the static instance gives each test a fresh RamPopupManager, so show and close
        // timing left by an earlier test cannot hold back the card.
        RamPopupManager.sInstance = null;
        // Outer cards stay off on the default channel (wlk-2).
        Bundle channel = new Bundle();
        channel.putString("UMENG_CHANNEL", "huawei");
        // Writes the channel into the app's own manifest metadata through the shadow package
        // manager, so any code that reads applicationInfo.metaData sees a non-default channel.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = channel;
        AppSettings.setTurnFunctionId(Config.FUNCTION.PHONE_BOOST.id);
    }

    /**
     * Calls onReceive directly instead of sending a broadcast, so no looper idle is needed.
     * Returns null when the receiver started nothing.
     */
    private Intent pressHome() {
        new UserActionReceiver().onReceive(app, new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void homePressOpensTheRamCardAndItsButtonOpensPhoneBoost() {
        // Three minutes back clears the two-minute wait before the first card.
        AppSettings.setInstallTime(System.currentTimeMillis() - 3 * 60 * 1000);
        Intent card = pressHome();
        assertEquals(CleanRamNotifyActivity.class.getName(), card.getComponent().getClassName());

        CleanRamNotifyActivity activity = Robolectric.buildActivity(CleanRamNotifyActivity.class, card).setup().get();
        assertEquals(app.getString(R.string.ram_not_enough), activity.<android.widget.TextView>findViewById(R.id.tv_clean_title).getText().toString());
        activity.findViewById(R.id.clean_ram_btn).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), open.getComponent().getClassName());
        // SplashActivity gets the function id under the extra key "data open function". The 0
        // default would only show up if the extra were missing.
        assertEquals(Config.FUNCTION.PHONE_BOOST.id, open.getIntExtra("data open function", 0));
        assertTrue(activity.isFinishing());
        assertTrue(AppSettings.isPopupClicked());
    }

    @Test
    public void nothingOpensWhileTheRulesAreUnmet() {
        // First card waits two minutes from the first start.
        AppSettings.setInstallTime(System.currentTimeMillis());
        assertNull(pressHome());

        // A card that showed and was closed holds back the next one for five minutes.
        AppSettings.setInstallTime(System.currentTimeMillis() - 3 * 60 * 1000);
        Intent card = pressHome();
        assertEquals(1, card.getIntExtra("notify_type", 0));
        CleanRamNotifyActivity activity = Robolectric.buildActivity(CleanRamNotifyActivity.class, card).setup().get();
        activity.findViewById(R.id.clean_close_img).performClick();
        assertTrue(activity.isFinishing());
        assertTrue(AppSettings.isPopupShown());
        assertTrue(AppSettings.isPopupClosed());
        // The install time is still three minutes old here, so only the close a moment ago can
        // explain the missing card. The clicked flag stays false because only the close image was
        // pressed.
        assertNull(pressHome());
        assertFalse(AppSettings.isPopupClicked());
    }
}
