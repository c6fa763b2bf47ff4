/*
 * Smart charger screen that binds each switch to a boolean prefs key through bindOption, so every
 * tap is saved at once and its status label follows. The master switch also shows or hides the
 * settings block. The intro panel gives way to the content once the master switch is on, either at
 * start or through the turn-on button.
 */
package com.belnevio.wifi.screen.smartCharger;

import app.util.AppSettings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.ButterKnife;

import com.belnevio.wifi.R;
import com.belnevio.wifi.screen.BaseActivity;
import com.belnevio.wifi.screen.setting.SettingActivity;

/**
 * Smart charger settings: the intro panel while it is off (turn on, close), then the master switch
 * and the options SmartChargerBoostActivity applies when charging starts, each kept in prefs.
 */
public class SmartChargerActivity extends BaseActivity {
    /**
     * Public keys; the stored choices live under these exact strings, so renaming one loses its
     * saved value.
     */
    public static final String KEY_WIFI = "smart charger wifi";
    public static final String KEY_BRIGHTNESS = "smart charger brightness";
    public static final String KEY_BLUETOOTH = "smart charger bluetooth";
    public static final String KEY_SYNC = "smart charger sync";

    public View llSplashCharger;
    public View llContent;
    public ImageView imBack;
    public SwitchCompat swOnOff;
    public SwitchCompat swWifi;
    public SwitchCompat swBrightness;
    public SwitchCompat swBluetooth;
    public SwitchCompat swSynchronized;
    public SwitchCompat swChargingFinish;
    public TextView tvStatusWifi;
    public TextView tvStatusBrightness;
    public TextView tvStatusBluetooth;
    public TextView tvStatusSync;
    public View llSettingsCharger;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smart_charger);
        ButterKnife.bind(this);
        ((TextView) findViewById(R.id.tv_toolbar)).setText(R.string.fn_title_charge);
        // The master switch has no status label.
        bindOption(swOnOff, "smart charger", null);
        bindOption(swWifi, KEY_WIFI, tvStatusWifi);
        bindOption(swBrightness, KEY_BRIGHTNESS, tvStatusBrightness);
        bindOption(swBluetooth, KEY_BLUETOOTH, tvStatusBluetooth);
        bindOption(swSynchronized, KEY_SYNC, tvStatusSync);
        // the full-charge notice BatteryStatusReceiver shows
        bindOption(swChargingFinish, "turn on notifi battery full", null);
        // The settings block follows the stored master value.
        llSettingsCharger.setVisibility(swOnOff.isChecked() ? View.VISIBLE : View.GONE);
        if (swOnOff.isChecked()) {
            showContent();
        }
    }

    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_turn_on:
                // setChecked fires the listener, which saves the master key as on and shows the
                // settings block.
                swOnOff.setChecked(true);
                showContent();
                break;
            case R.id.ic_close:
                finish();
                break;
            case R.id.id_menu_toolbar:
                startActivity(new Intent(this, SettingActivity.class));
                break;
        }
    }

    private void bindOption(SwitchCompat option, String key, TextView status) {
        // Reads the stored value (off when never set) before the listener is attached, so this
        // first set writes nothing back.
        option.setChecked(AppSettings.prefs.getBoolean(key, false));
        showStatus(status, option.isChecked());
        option.setOnCheckedChangeListener((button, checked) -> {
            AppSettings.prefs.edit().putBoolean(key, checked).apply();
            showStatus(status, checked);
            // Only the master switch also toggles the settings block.
            if (option == swOnOff) {
                llSettingsCharger.setVisibility(checked ? View.VISIBLE : View.GONE);
            }
        });
    }

    private void showStatus(TextView status, boolean on) {
        // Null for rows that have no status label.
        if (status != null) {
            status.setText(on ? R.string.smart_charger_status_on : R.string.smart_charger_status_off);
        }
    }

    private void showContent() {
        // One-way: nothing here brings the intro panel back, even when the master switch is turned
        // off again.
        llSplashCharger.setVisibility(View.GONE);
        llContent.setVisibility(View.VISIBLE);
    }
}
