/*
 * Runs the boost screens end to end against three installed packages, on a 1000dp-tall screen. The
 * screens work on background threads and the main looper. waitFor polls a condition while
 * advancing the looper, and assertResult waits for ResultAcitvity to start and checks the function
 * id it carries. Because only the last kill is visible, the order of kills decides what each test
 * can see. The game list and the smart charger switch are kept in AppSettings, and the function
 * under test travels in the "data open boost screen" extra.
 */
package com.belnevio.wifi.screen;

import static com.belnevio.wifi.screen.BaseActivityTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.TextView;

import app.util.AppSettings;

import com.belnevio.wifi.R;
import com.belnevio.wifi.model.LstPkgNameTaskInfo;
import com.belnevio.wifi.screen.gameboost.GameBoostActivity;
import com.belnevio.wifi.screen.phoneboost.PhoneBoostActivity;
import com.belnevio.wifi.screen.result.ResultAcitvity;
import com.belnevio.wifi.screen.smartCharger.SmartChargerActivity;
import com.belnevio.wifi.screen.smartCharger.SmartChargerBoostActivity;
import com.belnevio.wifi.screen.welravik.WelraVikActivity;
import com.belnevio.wifi.service.ServiceManager;
import com.belnevio.wifi.utils.Config.FUNCTION;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * The boost screens with three background apps (a, b, c in list order): each lists them, kills
 * the chosen ones (the shadow keeps the last package killed) and opens its result.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class BoostScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);

    @Before
    public void setUp() {
        // Clears the static ServiceManager instance left by earlier tests.
        ServiceManager.instance = null;
        for (String name : new String[]{"com.a", "com.b", "com.c"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = name;
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = name;
            shadowOf(app.getPackageManager()).installPackage(info);
        }
    }

    /** Runs background tasks and the main looper until done (at most 10 s of real time). */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Checks once before waiting. Each of up to 500 rounds sleeps 20 ms of real time for
        // background threads and advances the main looper by 100 ms, so the test fails after about
        // 10 s real and 50 s of looper time.
        boolean ok = done.getAsBoolean();
        for (int i = 0; i < 500 && !ok; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            ok = done.getAsBoolean();
        }
        assertTrue(ok);
    }

    private void assertResult(FUNCTION function) throws InterruptedException {
        Intent[] result = new Intent[1];
        // The found intent goes into an array, because a lambda can only capture effectively final
        // locals; started also removes the intents it skips.
        waitFor(() -> (result[0] = started(ResultAcitvity.class)) != null);
        assertEquals(function.id, result[0].getIntExtra("data open result screen", 0));
    }

    @Test
    public void phoneBoostKillsTheCheckedAppsThenTheDialogLeadsToTheResult() throws Exception {
        // CPU_COOLER is the function this boost runs for, and the result screen must carry the
        // same id.
        Intent intent = new Intent(app, PhoneBoostActivity.class).putExtra("data open boost screen", FUNCTION.CPU_COOLER);
        PhoneBoostActivity activity = Robolectric.buildActivity(PhoneBoostActivity.class, intent).setup().get();
        // the scan view hides a second after the scan
        waitFor(() -> !activity.scanning && activity.mCpuScanView.getVisibility() == View.GONE);
        // All three apps start checked. Unchecking row 2, which is com.c, leaves 2; the tall
        // screen lets that row be laid out so it can be found.
        assertEquals("3", activity.tvNumberAppKill.getText().toString());

        activity.rcvAppRunning.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.ckItem).performClick();
        assertEquals("2", activity.tvNumberAppKill.getText().toString());
        activity.tvBoost.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        // Only com.a and com.b are killed, com.b last, and the boost-needed flag for CPU_COOLER
        // must be cleared.
        assertEquals("com.b", shadowOf(am).getBackgroundPackage());
        assertFalse(AppSettings.isPhoneBoostNeeded(FUNCTION.CPU_COOLER));

        // Closing the dialog is what leads on to the result screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.close_btn).performClick();
        assertResult(FUNCTION.CPU_COOLER);
    }

    @Test
    public void wifiSpeedUpKillsTheLoadedAppsThenOpensTheResult() throws Exception {
        Intent intent = new Intent(app, WelraVikActivity.class).putExtra("data open boost screen", FUNCTION.WIFI_SPEED)
                .putExtra("auto_enter", true);
        WelraVikActivity activity = Robolectric.buildActivity(WelraVikActivity.class, intent).setup().get();
        // auto_enter starts the boost without a tap. Seeing com.c as the last kill means all three
        // loaded apps were killed.
        waitFor(() -> activity.taskInfos.size() == 3 && "com.c".equals(shadowOf(am).getBackgroundPackage()));
        assertResult(FUNCTION.WIFI_SPEED);
        assertFalse(AppSettings.isWelraVikNeeded(FUNCTION.WIFI_SPEED));
    }

    @Test
    public void gameBoostSparesTheChosenGameAndKillsTheOtherApps() throws Exception {
        // Stores com.c as the chosen game, as JSON of LstPkgNameTaskInfo; the screen lists the
        // games one per line.
        AppSettings.prefs.edit().putString("list app game boost",
                AppSettings.gson.toJson(new LstPkgNameTaskInfo(new ArrayList<>(Arrays.asList("com.c"))))).apply();
        GameBoostActivity activity = Robolectric.buildActivity(GameBoostActivity.class).setup().get();
        assertEquals("com.c\n", ((TextView) activity.findViewById(R.id.tv_content)).getText().toString());

        activity.findViewById(R.id.tv_boost).performClick();
        assertResult(FUNCTION.GAME_BOOST);
        // com.a then com.b are killed; com.c, last in the list, is spared
        waitFor(() -> "com.b".equals(shadowOf(am).getBackgroundPackage()));
    }

    @Test
    public void smartChargerTurnedOnBoostsOnPowerConnected() throws Exception {
        SmartChargerActivity settings = Robolectric.buildActivity(SmartChargerActivity.class).setup().get();
        // The tap must turn the smart charger switch on in AppSettings.
        settings.findViewById(R.id.tv_turn_on).performClick();
        assertTrue(AppSettings.isSmartChargerEnabled());

        // Creates ServiceManager and runs onStartCommand with flags 0 and start id 1 before power
        // is connected.
        Robolectric.buildService(ServiceManager.class).create().startCommand(0, 1);
        app.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        ShadowLooper.idleMainLooper();
        Intent boost = started(SmartChargerBoostActivity.class);
        assertNotNull(boost);

        // Setting up the boost screen kills all three apps, ending with com.c, and opens the
        // result screen.
        Robolectric.buildActivity(SmartChargerBoostActivity.class, boost).setup();
        assertResult(FUNCTION.SMART_CHARGE);
        waitFor(() -> "com.c".equals(shadowOf(am).getBackgroundPackage()));
    }

    @Test
    public void smartChargerOffOpensNothingOnPowerConnected() {
        // With the switch left off, the same broadcast must open no boost screen.
        Robolectric.buildService(ServiceManager.class).create().startCommand(0, 1);
        app.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        ShadowLooper.idleMainLooper();
        assertNull(started(SmartChargerBoostActivity.class));
    }
}
