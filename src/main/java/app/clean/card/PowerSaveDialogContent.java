package app.clean.card;

import android.app.Activity;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;

import analytics.UmengAnalytics;
import app.ram.timing.RamPopupManager;

import com.belnevio.wifi.screen.splash.SplashActivity;
import com.belnevio.wifi.utils.Config;
import com.belnevio.wifi.R;

import java.util.HashMap;

public class PowerSaveDialogContent implements NotifyDialogContent {
    public Activity activity;

    public PowerSaveDialogContent(Activity activity) {
        this.activity = activity;
    }

    @Override
    public CharSequence getTitle() {
        String title = activity.getString(R.string.power_lower);
        String value = RamPopupManager.getInstance().popupType == 1 ? "20%" : "10%";
        title = title.replace("%s", value);
        SpannableString sp = new SpannableString(title);
        sp.setSpan(new ForegroundColorSpan(0xFFE2554D), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sp;
    }

    @Override
    public String getButtonText() {
        return activity.getString(R.string.op_save_battery);
    }

    @Override
    public CharSequence getDescription() {
        String desc = activity.getString(R.string.power_lower_detail);
        String value = RamPopupManager.getInstance().popupType == 1 ? "35" : "25";
        desc = desc.replace("%s", value);
        SpannableString sp = new SpannableString(desc);
        ForegroundColorSpan span1 = new ForegroundColorSpan(0xFF4EA0F8);
        RelativeSizeSpan span2 = new RelativeSizeSpan(1.33f);
        int index = desc.indexOf(value);
        sp.setSpan(span1, index, index + value.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(span2, index, index + value.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sp;
    }

    @Override
    public int getBackgroundRes() {
        return R.drawable.bg_battery_clean_btn;
    }

    @Override
    public int getIconRes() {
        return R.mipmap.bg_clean_notify_charge;
    }

    @Override
    public View.OnClickListener getClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, SplashActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("data open function", Config.FUNCTION.POWER_SAVING.id);
                intent.putExtra("data_enter_outside", true);
                activity.startActivity(intent);
                activity.finish();
                HashMap<String, Object> map = new HashMap<>();
                map.put("notify_type_new", "3");
                UmengAnalytics.reportEvent("click_outer_notify", map);
            }
        };
    }
}
