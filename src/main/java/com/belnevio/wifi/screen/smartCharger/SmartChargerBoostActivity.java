/*
 * Sets up the charging screen, applies the user's saved power options once, then starts
 * SmartChargerCallback on the thread pool through ActivityCallbacks. applyChargingOptions reads
 * four switches from the shared preferences and turns off Wi-Fi, manual brightness, Bluetooth and
 * sync for each one that is set. Every switch defaults to false, so a missing key changes nothing.
 * The options are applied before the background task starts, so the task always begins with them
 * already in effect.
 */
package com.belnevio.wifi.screen.smartCharger;

import app.ralsano.SmartChargerCallback;
import app.util.AppSettings;
import lib.app.core.task.ActivityCallbacks;

import android.bluetooth.BluetoothAdapter;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.belnevio.wifi.R;
import com.belnevio.wifi.screen.BaseActivity;
import com.belnevio.wifi.widget.PinChargerView;

/**
 * Opened by BatteryStatusReceiver when the charger is plugged in: applies the smart charger's
 * options, plays the PinChargerView animation and scans the running apps; SmartChargerCallback
 * kills them and opens the result.
 */
public class SmartChargerBoostActivity extends BaseActivity {
    public ImageView imBackToolbar;
    public TextView tvTitleToolbar;
    public PinChargerView mPinChargerView;
    public ImageView imMenuToolbar;
    // Set when the menu leaves for the main screen; the scan then opens no result.
    public boolean launched = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smart_charger_boost);
        ButterKnife.bind(this);
        tvTitleToolbar.setText(R.string.fn_title_charge);
        applyChargingOptions();
        // THREAD_POOL_EXECUTOR runs this task in parallel with other AsyncTasks instead of
        // queueing it behind them on the default serial executor.
        new ActivityCallbacks(new SmartChargerCallback(this)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * The options chosen in SmartChargerActivity, applied as charging starts.
     */
    private void applyChargingOptions() {
        SharedPreferences prefs = AppSettings.prefs;
        if (prefs.getBoolean(SmartChargerActivity.KEY_WIFI, false)) {
            ((WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(false);
        }
        // From API 23 (M), writing system settings needs the WRITE_SETTINGS grant; without it,
        // both writes are skipped rather than failing. Manual mode is set first so that auto
        // brightness does not override the fixed level of 30 on the 0-255 scale.
        if (prefs.getBoolean(SmartChargerActivity.KEY_BRIGHTNESS, false)
                && (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.System.canWrite(this))) {
            Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
            Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 30);
        }
        // The default adapter is null on devices without Bluetooth, which is why the condition
        // below checks for null.
        BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
        if (prefs.getBoolean(SmartChargerActivity.KEY_BLUETOOTH, false) && bluetooth != null) {
            bluetooth.disable();
        }
        if (prefs.getBoolean(SmartChargerActivity.KEY_SYNC, false)) {
            // This turns off automatic sync for every account on the device, not just this app's.
            ContentResolver.setMasterSyncAutomatically(false);
        }
    }
}
