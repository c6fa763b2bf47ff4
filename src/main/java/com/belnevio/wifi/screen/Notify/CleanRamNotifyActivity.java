/*
 * Shows one popup card outside the app. onCreate picks the card content from the notify_type extra
 * and fills the icon, title, detail text and button from it. The main button's click listener also
 * comes from the content object. The close image gets a separate CleanRamNotifyClickListener bound
 * to this activity.
 */
package com.belnevio.wifi.screen.Notify;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.clean.card.CleanRamNotifyClickListener;
import app.clean.card.JunkCardItemImpl;
import app.clean.card.NotifyDialogContent;
import app.clean.card.PowerSaveDialogContent;
import app.clean.card.RamDialogContent;
import app.clean.card.WifiSpeedDialogContent;
import app.util.AppSettings;

import com.belnevio.wifi.R;

import org.litepal.LitePalApplication;

/**
 * 应用外弹窗：1 内存不足，2 卸载残留，3 低电量，4 WiFi加速
 */
public class CleanRamNotifyActivity extends AppCompatActivity {
    /**
     * 1 to 3 choose the RAM, junk and power cards; every other value gets the WiFi card.
     */
    public int notifyType;
    public NotifyDialogContent notifyStrategy;

    public static void startCleanRamNotify(int type) {
        Context context = LitePalApplication.getContext();
        Intent intent = new Intent(context, CleanRamNotifyActivity.class);
        // Needed because the start comes from the application context, not from an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("notify_type", type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clean_ram_notify);
        // A launch without the extra shows the RAM card.
        notifyType = getIntent().getIntExtra("notify_type", 1);
        if (notifyType == 1) {
            notifyStrategy = new RamDialogContent(this);
        } else if (notifyType == 2) {
            notifyStrategy = new JunkCardItemImpl(this);
        } else if (notifyType == 3) {
            notifyStrategy = new PowerSaveDialogContent(this);
        } else {
            notifyStrategy = new WifiSpeedDialogContent(this);
        }
        findViewById(R.id.clean_notify_img_center).setBackgroundResource(notifyStrategy.getIconRes());
        ((TextView) findViewById(R.id.tv_clean_title)).setText(notifyStrategy.getTitle());
        ((TextView) findViewById(R.id.tv_clean_detail)).setText(notifyStrategy.getDescription());
        Button button = findViewById(R.id.clean_ram_btn);
        button.setText(notifyStrategy.getButtonText());
        button.setBackgroundResource(notifyStrategy.getBackgroundRes());
        button.setOnClickListener(notifyStrategy.getClickListener());
        findViewById(R.id.clean_close_img).setOnClickListener(new CleanRamNotifyClickListener(this));
        // RamPopupManager counts a RAM/WiFi card that never marks itself shown as a failed show
        if (notifyType == 1 || notifyType == 4) {
            AppSettings.setPopupShown(true);
        }
    }
}
