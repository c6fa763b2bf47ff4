package app.clean.card;

import android.app.Activity;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;

import app.common.text.helper.CommonUtils;
import analytics.UmengAnalytics;
import app.util.AppSettings;

import com.belnevio.wifi.screen.splash.SplashActivity;
import com.belnevio.wifi.utils.Config;
import com.belnevio.wifi.R;

import java.util.HashMap;
import java.util.Random;

public class RamDialogContent implements NotifyDialogContent {
    public Activity activity;

    public RamDialogContent(Activity activity) {
        this.activity = activity;
    }

    @Override
    public CharSequence getTitle() {
        String title = activity.getString(R.string.ram_not_enough);
        SpannableString sp = new SpannableString(title);
        sp.setSpan(new ForegroundColorSpan(0xFF77D872), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sp;
    }

    @Override
    public String getButtonText() {
        return activity.getString(R.string.boost);
    }

    @Override
    public CharSequence getDescription() {
        String desc = activity.getString(R.string.ram_not_enough_detail);
        Random r = new Random();
        int output = r.nextInt(11) + 55;
        String value = output + "%";
        desc = desc.replace("%s", value);
        SpannableString sp = new SpannableString(desc);
        ForegroundColorSpan span1 = new ForegroundColorSpan(0xFF77D872);
        RelativeSizeSpan span2 = new RelativeSizeSpan(1.33f);
        int index = desc.indexOf(value);
        sp.setSpan(span1, index, index + value.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(span2, index, index + value.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sp;
    }

    @Override
    public int getBackgroundRes() {
        return R.drawable.bg_speed_up_clean_btn;
    }

    @Override
    public int getIconRes() {
        return R.mipmap.bg_clean_notify_ram;
    }

    @Override
    public View.OnClickListener getClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, SplashActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("data open function", Config.FUNCTION.PHONE_BOOST.id);
                intent.putExtra("data_enter_outside", true);
                activity.startActivity(intent);
                activity.finish();
                if (!AppSettings.isPopupClicked()) {
                    AppSettings.setPopupClicked(true);
                    long time = System.currentTimeMillis();
                    CommonUtils.putLong(AppSettings.context, "click_clean_ram_time", time);
                }
                HashMap<String, Object> map = new HashMap<>();
                map.put("notify_type_new", "1");
                UmengAnalytics.reportEvent("click_outer_notify", map);
            }
        };
    }
}
