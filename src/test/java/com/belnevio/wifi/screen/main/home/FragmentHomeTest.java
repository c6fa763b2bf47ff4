/*
 * Drives the home tab of MainActivity under Robolectric against a faked Wi-Fi environment and
 * checks what the tab shows and what it starts. setUp grants the tab's Wi-Fi permissions, turns
 * Wi-Fi on, saves one network and feeds six scan results into the shadow WifiManager. Each test
 * then builds MainActivity, through startHome or an ActivityController, and inspects homeFragment.
 * startHome must run before click: both read started activities from the application shadow, and
 * startHome's draining keeps screens the main activity opened on its own out of later assertions.
 * The SignalLevels shadow replaces level computation for every test in the class.
 */
package com.belnevio.wifi.screen.main.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.EditText;

import app.ads.event.EventDispatcher;
import app.core.common.event.bus.events.HomeScanEvent;
import app.core.common.event.bus.events.RefreshEvent;

import com.belnevio.wifi.R;
import com.belnevio.wifi.screen.junkfile.JunkFileActivity;
import com.belnevio.wifi.screen.main.MainActivity;
import com.belnevio.wifi.screen.netdetection.NetSpeedSurveyActivity;
import com.belnevio.wifi.screen.netdetection.NetworkCheckActivity;
import com.belnevio.wifi.screen.phoneboost.PhoneBoostActivity;
import com.belnevio.wifi.screen.welravik.WelraVikActivity;
import com.belnevio.wifi.utils.Config;

import core.app.main.wifi.manager.BaseWiFiManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWifiManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The fixed screen size gives the lists room to lay out rows, and findViewHolderForAdapterPosition
 * needs a laid-out row to return a holder.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp", shadows = FragmentHomeTest.SignalLevels.class)
public class FragmentHomeTest {
    /** Robolectric's WifiManager gives every RSSI one fixed level; this computes it as the platform does. */
    @Implements(WifiManager.class)
    public static class SignalLevels extends ShadowWifiManager {
        @Implementation
        protected static int calculateSignalLevel(int rssi, int numLevels) {
            // Levels scale linearly across the 45 dB from -100 to -55, with integer division. With
            // 5 levels, -70 gives 30 * 4 / 45 = 2, -80 gives 80 / 45 = 1 and -90 gives 40 / 45 =
            // 0, while anything at or above -55 gives the top level, 4.
            return rssi <= -100 ? 0 : rssi >= -55 ? numLevels - 1 : (rssi + 100) * (numLevels - 1) / 45;
        }
    }

    private Application app;
    private WifiManager wifi;
    private FragmentHome home;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Grants exactly the permission set the fragment checks, so the tab shows its list rather
        // than the permission prompt unless a test revokes them.
        shadowOf(app).grantPermissions(FragmentHome.WIFI_PERMISSIONS);
        wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        // WiFiManager is a process-wide singleton: point it at this test's system service.
        BaseWiFiManager.systemWifiManager = wifi;
        wifi.setWifiEnabled(true);
        // The quoted SSID is the form configured() searches for; this saved entry is what ranks
        // Office ahead of stronger secured networks in the list test.
        WifiConfiguration saved = new WifiConfiguration();
        saved.SSID = "\"Office\"";
        wifi.addNetwork(saved);
        // Home appears twice (-80 and -50), so the list should collapse to five names; Cafe and
        // Free are open ([ESS] only) and Old uses WEP.
        shadowOf(wifi).setScanResults(Arrays.asList(scan("Cafe", "[ESS]", -70), scan("Home", "[WPA2-PSK-CCMP][ESS]", -80),
                scan("Office", "[WPA2-PSK-CCMP][ESS]", -90), scan("Home", "[WPA2-PSK-CCMP][ESS]", -50),
                scan("Free", "[ESS]", -40), scan("Old", "[WEP][ESS]", -75)));
    }

    private static ScanResult scan(String ssid, String capabilities, int level) {
        ScanResult result = new ScanResult();
        result.SSID = ssid;
        result.capabilities = capabilities;
        result.level = level;
        return result;
    }

    private void startHome() {
        // setup() runs create, start and resume, so the fragment is attached before its field is
        // read; idling afterwards lets posted work, such as the first list fill, run.
        home = Robolectric.buildActivity(MainActivity.class).setup().get().homeFragment;
        ShadowLooper.idleMainLooper();
        // Each call pops one intent from the started-activity queue, and the loop stops at the
        // first null. The queue is left empty, so click sees only what the test's own clicks
        // start.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // drop what the main screen started on its own
        }
    }

    /**
     * Configured networks hold SSIDs in quotes, so the bare name is wrapped before comparing. A
     * missing entry throws AssertionError and fails the test instead of returning null.
     */
    private WifiConfiguration configured(String ssid) {
        for (WifiConfiguration config : wifi.getConfiguredNetworks()) {
            if (config.SSID.equals("\"" + ssid + "\"")) {
                return config;
            }
        }
        throw new AssertionError(ssid + " is not configured");
    }

    /**
     * Idles after the click so the handlers it posted run, then pops the next started activity, or
     * null when the click started nothing.
     */
    private Intent click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void listsNearbyNetworksStrongestPerNameSavedAndOpenFirst() {
        startHome();
        List<String> names = new ArrayList<>();
        for (ScanResult result : home.networkListAdapter.scanResults) {
            names.add(result.SSID);
        }
        // Order traced from setUp: open networks first by strength (Free -40, Cafe -70), then the
        // saved Office at -90, then the rest by strength (Home at its stronger -50, Old -75). The
        // weaker Home reading is dropped.
        assertEquals(Arrays.asList("Free", "Cafe", "Office", "Home", "Old"), names);
    }

    @Test
    public void theLocationAnswerReachesTheHomeTab() {
        // With the permissions denied, the tab asks for them on start, and the test answers that
        // request by hand through MainActivity.
        shadowOf(app).denyPermissions(FragmentHome.WIFI_PERMISSIONS);
        startHome();
        MainActivity main = (MainActivity) home.getActivity();
        org.robolectric.shadows.ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        // A fresh int array is all zeros, which is PERMISSION_GRANTED, so this answer grants every
        // permission asked for.
        int[] granted = new int[request.requestedPermissions.length];
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        ShadowLooper.idleMainLooper();
        // Six scan results minus the duplicate Home leave 5 entries once the grant reaches the
        // tab.
        assertEquals(5, home.networkListAdapter.scanResults.size());
        assertEquals(View.INVISIBLE, home.permiss_layout.getVisibility());

        // The refresh button asks again; answering with denials this time should bring the
        // permission layout back.
        home.refresh_list.performClick();
        ShadowLooper.idleMainLooper();
        request = shadowOf(main).getLastRequestedPermission();
        Arrays.fill(granted, android.content.pm.PackageManager.PERMISSION_DENIED);
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, home.permiss_layout.getVisibility());
    }

    @Test
    public void joinsAnOpenNetwork() {
        startHome();
        // Position 1 is Cafe, just after Free; it is open, so the click joins at once with no
        // password dialog.
        home.wifi_list.findViewHolderForAdapterPosition(1).itemView.performClick();
        WifiConfiguration cafe = configured("Cafe");
        assertTrue(cafe.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.NONE));
        assertEquals(cafe.networkId, (int) shadowOf(wifi).getLastEnabledNetwork().first);
    }

    @Test
    public void joinsAWpaNetworkWithTheEnteredPassword() {
        startHome();
        // Position 3 is Home, which is WPA2-secured, so the click opens the password dialog
        // instead of joining.
        home.wifi_list.findViewHolderForAdapterPosition(3).itemView.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_password)).setText("secret-pass");
        dialog.findViewById(R.id.bt_connect).performClick();
        WifiConfiguration config = configured("Home");
        // The entered password is stored in quotes, the form WifiConfiguration uses for a
        // passphrase.
        assertEquals("\"secret-pass\"", config.preSharedKey);
        assertTrue(config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_PSK));
        assertEquals(config.networkId, (int) shadowOf(wifi).getLastEnabledNetwork().first);
    }

    @Test
    public void turnsWifiOn() {
        // Wi-Fi is off before the activity starts, so the tab opens on its turn-on layout.
        wifi.setWifiEnabled(false);
        startHome();
        assertEquals(View.VISIBLE, home.open_wifi_layout.getVisibility());
        home.bt_open_wifi.performClick();
        assertTrue(wifi.isWifiEnabled());
        // The test delivers the state-changed broadcast itself; the speed-up layout is checked
        // only after the tab has received the enabled state.
        app.sendBroadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION)
                .putExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_ENABLED));
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, home.speed_up_layout.getVisibility());
    }

    @Test
    public void eachStripTileOpensItsFunction() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        startHome();
        // Tile i is child i of the horizontal strip, in Config.functionList order. JUNK_FILES
        // opens its own screen, and every other function opens PhoneBoostActivity with the
        // function passed as a serializable extra.
        for (int i = 0; i < Config.functionList.size(); i++) {
            Config.FUNCTION function = Config.functionList.get(i);
            Intent intent = click(home.rcvHorizontal.getChildAt(i));
            if (function == Config.FUNCTION.JUNK_FILES) {
                assertEquals(JunkFileActivity.class.getName(), intent.getComponent().getClassName());
            } else {
                assertEquals(PhoneBoostActivity.class.getName(), intent.getComponent().getClassName());
                assertEquals(function, intent.getSerializableExtra("data open boost screen"));
            }
        }
    }

    @Test
    public void shortcutsOpenSpeedTestNetworkCheckAndSpeedUp() {
        startHome();
        assertEquals(NetSpeedSurveyActivity.class.getName(), click(home.speed).getComponent().getClassName());
        assertEquals(NetworkCheckActivity.class.getName(), click(home.detection).getComponent().getClassName());
        // The speed-up animation opens WelraVikActivity with WIFI_SPEED, under the same extra key
        // the strip tiles use.
        Intent speedUp = click(home.lott_speed_up);
        assertEquals(WelraVikActivity.class.getName(), speedUp.getComponent().getClassName());
        assertEquals(Config.FUNCTION.WIFI_SPEED, speedUp.getSerializableExtra("data open boost screen"));
    }

    @Test
    public void loadsTheHomeBannerWhileTheMainScreenIsInFront() {
        startHome();
        // Advancing the looper one second lets delayed work posted by the banner load run before
        // the check.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertSame(home.bannerAd.bannerView, home.adv_banner_layout.getChildAt(0));
    }

    @Test
    public void showsTheInterstitialAFunctionScreenQueuedOnReturn() {
        // The controller is kept because the test pauses and resumes the activity itself.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        home = controller.get().homeFragment;
        // A scan event and then a refresh event arrive while the activity is resumed; the pause
        // and resume afterwards should consume the queued scan.
        controller.get().onEvent(new HomeScanEvent());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        controller.get().onEvent(new RefreshEvent());
        controller.pause().resume();
        assertFalse(home.pendingScan);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void leavesTheEventDispatcherWhenDestroyed() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        home = controller.get().homeFragment;
        // The fragment is in the dispatcher's listeners once setup finishes and must be gone after
        // destroy, so the singleton keeps no destroyed fragment.
        assertTrue(EventDispatcher.getInstance().listeners.contains(home));
        controller.destroy();
        assertFalse(EventDispatcher.getInstance().listeners.contains(home));
    }
}
