/*
 * Tests AppSettings over Robolectric's fresh preferences. A function counts as needed until
 * setLastFunctionTime records it, and again once FUNCTION_INTERVAL has passed. Each setter writes
 * under the key its readers use. init runs before every test so the static prefs point at the test
 * application.
 */
package app.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.belnevio.wifi.utils.Config.FUNCTION;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AppSettingsTest {
    @Before
    public void setUp() {
        AppSettings.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void functionIsNeededUntilItsScreenFinishes() {
        // On a fresh install no time is stored, so both functions count as needed.
        assertTrue(AppSettings.isPhoneBoostNeeded(FUNCTION.PHONE_BOOST));
        assertTrue(AppSettings.isNotificationCleanGuideNeeded(FUNCTION.NOTIFICATION_MANAGER));
        AppSettings.setLastFunctionTime(FUNCTION.PHONE_BOOST);
        AppSettings.setLastFunctionTime(FUNCTION.NOTIFICATION_MANAGER);
        assertFalse(AppSettings.isPhoneBoostNeeded(FUNCTION.PHONE_BOOST));
        // isFunctionOn turns false together with the need once the time is recorded.
        assertFalse(AppSettings.isFunctionOn(FUNCTION.PHONE_BOOST));
        assertFalse(AppSettings.isNotificationCleanGuideNeeded(FUNCTION.NOTIFICATION_MANAGER));
        // Recording two functions leaves the others untouched, so WIFI_SPEED and CPU_COOLER still
        // read as needed or prompted.
        assertTrue(AppSettings.isWelraVikNeeded(FUNCTION.WIFI_SPEED));
        assertTrue(AppSettings.isFunctionPrompted(FUNCTION.CPU_COOLER));
    }

    @Test
    public void functionIsNeededAgainAfterItsInterval() {
        // A time exactly FUNCTION_INTERVAL ago is the boundary, and it already counts as needed
        // again.
        AppSettings.prefs.edit().putLong("last_function_time_" + FUNCTION.CPU_COOLER.id,
                System.currentTimeMillis() - AppSettings.FUNCTION_INTERVAL).apply();
        assertTrue(AppSettings.isPhoneBoostNeeded(FUNCTION.CPU_COOLER));
    }

    @Test
    public void valuesLandUnderTheKeysTheirReadersUse() {
        // prefs, preferences and context are one object, so a write through one is visible through
        // the others.
        assertSame(AppSettings.prefs, AppSettings.preferences);
        assertSame(AppSettings.prefs, AppSettings.context);
        assertTrue(AppSettings.isFirstRun());
        AppSettings.setFirstRun(false);
        assertFalse(AppSettings.isFirstRun());
        AppSettings.setTurnFunctionId(FUNCTION.PHONE_BOOST.id);
        assertEquals(FUNCTION.PHONE_BOOST.id, AppSettings.prefs.getInt("show_in_turn_Ram_and_wifi", 0));
        AppSettings.setVirusWhiteList(Arrays.asList("a.b", "c.d"));
        assertArrayEquals(new String[]{"a.b", "c.d"},
                AppSettings.gson.fromJson(AppSettings.prefs.getString("whitelist", null), String[].class));
        AppSettings.prefs.edit().putBoolean("widget_state_enable", true).apply();
        assertTrue(AppSettings.isHomeWidgetAdded());
        AppSettings.setPhoneBoostAlarmDelay(0L);
        // With a zero delay the stored alarm time is still nonzero, so what is stored is not the
        // delay itself.
        assertTrue(AppSettings.preferences.getLong("time alarm phone boost", 0L) != 0L);
    }
}
