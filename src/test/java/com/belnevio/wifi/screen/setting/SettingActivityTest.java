/*
 * Checks that the settings switches change what the code reading them sees, and that the
 * ignore-list row saves a picked app. SettingActivity is reached from the smart charger's toolbar
 * menu. Each switch click is followed by idling the looper and a read of AppSettings or the shadow
 * AlarmManager. The ignore row opens AppSelectActivity, whose checked row is saved by its toolbar
 * action.
 */
package com.belnevio.wifi.screen.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import app.util.AppSettings;

import com.belnevio.wifi.R;
import com.belnevio.wifi.screen.listAppSelect.AppSelectActivity;
import com.belnevio.wifi.screen.smartCharger.SmartChargerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    @Test
    public void switchesChangeWhatTheirReadersSeeAndTheIgnoreRowSavesTheChoice() {
        SmartChargerActivity charger = Robolectric.buildActivity(SmartChargerActivity.class).setup().get();
        charger.findViewById(R.id.id_menu_toolbar).performClick();
        ShadowLooper.idleMainLooper();
        // The started intent is reused to build SettingActivity, so it sees whatever extras the
        // charger screen passed.
        Intent settings = shadowOf(charger).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), settings.getComponent().getClassName());
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class, settings).setup().get();
        AlarmManager alarms = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);

        activity.findViewById(R.id.sw_install_scan).performClick();
        ShadowLooper.idleMainLooper();
        // One click turns install scanning off, so the switch must start on.
        assertFalse(AppSettings.isInstallScanEnabled());

        activity.findViewById(R.id.sw_phone_boost).performClick();
        ShadowLooper.idleMainLooper();
        // Turning phone boost on arms an alarm; the second click turns it off, which resets the
        // stored time to 0 and cancels the alarm.
        assertNotNull(shadowOf(alarms).getNextScheduledAlarm());
        activity.findViewById(R.id.sw_phone_boost).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(0L, AppSettings.prefs.getLong("time alarm phone boost", 0L));
        assertNull(shadowOf(alarms).getNextScheduledAlarm());

        // One day to three: the junk reminder is armed three days out and recorded for the service.
        activity.findViewById(R.id.ll_junk_reminder).performClick();
        ShadowLooper.idleMainLooper();
        ShadowAlarmManager.ScheduledAlarm junk = shadowOf(alarms).getNextScheduledAlarm();
        assertTrue(shadowOf(junk.operation).getSavedIntent().getBooleanExtra("alarm junk file", false));
        // 3 * 24 * 3600 * 1000 = 259,200,000 ms, three days from now, with a 1000 ms tolerance for
        // time passed during the test. The stored alarm time must match the trigger within the
        // same tolerance.
        assertEquals(System.currentTimeMillis() + 3 * 24 * 3600 * 1000L, junk.getTriggerAtMs(), 1000);
        assertEquals(junk.getTriggerAtMs(), AppSettings.getJunkFileAlarmTime(), 1000);

        PackageInfo info = new PackageInfo();
        info.packageName = "com.user.game";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = "com.user.game";
        // This is the only installed user package, so it is the first row in the selection list.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        activity.findViewById(R.id.ll_ignore_list).performClick();
        ShadowLooper.idleMainLooper();
        Intent open = shadowOf(activity).getNextStartedActivity();
        AppSelectActivity select = Robolectric.buildActivity(AppSelectActivity.class, open).setup().get();
        RecyclerView list = select.rcvApp;
        // Measuring and laying out within 1080 x 1920 makes the list create its rows, so
        // getChildAt(0) is not null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        ((CheckBox) list.getChildAt(0).findViewById(R.id.ckItem)).performClick();
        ShadowLooper.idleMainLooper();
        select.findViewById(R.id.id_menu_toolbar).performClick();
        ShadowLooper.idleMainLooper();
        // The toolbar action saves the checked apps, and chosen reads back the saved list for the
        // ignore type.
        assertEquals(Collections.singletonList("com.user.game"), AppSelectActivity.chosen(AppSelectActivity.TYPE_SCREEN.IGNORE));
    }
}
