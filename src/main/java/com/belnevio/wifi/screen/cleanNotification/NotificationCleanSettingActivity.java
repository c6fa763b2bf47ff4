/*
 * Reads the switch state from NotifyConfig on creation and writes every change straight back, so
 * no separate save step is needed.
 */
package com.belnevio.wifi.screen.cleanNotification;

import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.settings.store.local.notify.NotifyConfig;

import com.belnevio.wifi.R;
import com.belnevio.wifi.screen.BaseActivity;

/**
 * Turns the notification cleaner on and off.
 */
public class NotificationCleanSettingActivity extends BaseActivity {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_setting);
        ((TextView) findViewById(R.id.tv_toolbar)).setText(R.string.notification_clean_setting);
        CompoundButton cleanSwitch = findViewById(R.id.sw_clean_notify);
        // The state is set before the listener is attached, so showing the stored value does not
        // write it back.
        cleanSwitch.setChecked(NotifyConfig.isCleanNotifyOn());
        cleanSwitch.setOnCheckedChangeListener((button, on) -> NotifyConfig.setCleanNotifyOn(on));
    }
}
