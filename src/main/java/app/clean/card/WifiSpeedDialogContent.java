package app.clean.card;

import android.app.Activity;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import app.common.text.helper.CommonUtils;
import analytics.UmengAnalytics;
import app.util.AppSettings;

import com.belnevio.wifi.screen.splash.SplashActivity;
import com.belnevio.wifi.utils.Config;

import java.util.HashMap;
import java.util.Random;

public class WifiSpeedDialogContent implements NotifyDialogContent {
    public Activity activity;

    public WifiSpeedDialogContent(Activity activity) {
        this.activity = activity;
    }

    @Override
    public CharSequence getTitle() {
        String title = activity.getString(Config.FUNCTION.WIFI_SPEED.dialogTitle);
        SpannableString sp = new SpannableString(title);
        sp.setSpan(new ForegroundColorSpan(Config.FUNCTION.WIFI_SPEED.dialogTitleColor), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sp;
    }

    @Override
    public String getButtonText() {
        return activity.getString(Config.FUNCTION.WIFI_SPEED.dialogBtn);
    }

    @Override
    public CharSequence getDescription() {
        int output = new Random().nextInt(20) + 20;
        String value = output + "%";
        String desc = activity.getString(Config.FUNCTION.WIFI_SPEED.dialogDetail, value);
        SpannableString sp = new SpannableString(desc);
        return sp;
    }

    @Override
    public int getBackgroundRes() {
        return Config.FUNCTION.WIFI_SPEED.dialogBtnBg;
    }

    @Override
    public int getIconRes() {
        return Config.FUNCTION.WIFI_SPEED.dialogBg;
    }

    @Override
    public View.OnClickListener getClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, SplashActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("data open function", Config.FUNCTION.WIFI_SPEED.id);
                intent.putExtra("data_enter_outside", true);
                activity.startActivity(intent);
                if (!AppSettings.isPopupClicked()) {
                    AppSettings.setPopupClicked(true);
                    long time = System.currentTimeMillis();
                    CommonUtils.putLong(AppSettings.context, "click_clean_ram_time", time);
                }
                HashMap<String, Object> map = new HashMap<>();
                map.put("notify_type_new", "4");
                UmengAnalytics.reportEvent("click_outer_notify", map);
                activity.finish();
            }
        };
    }
}
