package app.clean.card;

import android.view.View;

import app.common.text.helper.CommonUtils;
import analytics.UmengAnalytics;
import app.ram.timing.RamPopupManager;
import app.util.AppSettings;

import com.belnevio.wifi.screen.Notify.CleanRamNotifyActivity;

import java.util.HashMap;
import java.util.Random;

public class CleanRamNotifyClickListener implements View.OnClickListener {
  public final CleanRamNotifyActivity activity;

  public CleanRamNotifyClickListener(CleanRamNotifyActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    RamPopupManager manager = RamPopupManager.getInstance();
    // Closes the notification with the configured probability, otherwise acts like a click
    if (new Random().nextInt(100) < manager.mRamTimingConfig.closePercent) {
      int notifyType = this.activity.notifyType;
      boolean shouldClose = (notifyType == 1 || notifyType == 4);
      if (shouldClose && !AppSettings.isPopupClosed()) {
        AppSettings.setPopupClosed(true);
        long time = System.currentTimeMillis();
        CommonUtils.putLong(AppSettings.context, "close_clean_ram_time", time);
      }
      HashMap<String, Object> map = new HashMap<>();
      StringBuilder builder = CommonUtils.create("");
      int type = this.activity.notifyType;
      map.put("notify_type_new", builder.append(type).toString());
      UmengAnalytics.reportEvent("close_outer_notify", map);
      this.activity.finish();
    } else {
      this.activity.notifyStrategy.getClickListener().onClick(v);
      HashMap<String, Object> map = new HashMap<>();
      StringBuilder builder = CommonUtils.create("");
      int type = this.activity.notifyType;
      map.put("notify_type_new", builder.append(type).toString());
      UmengAnalytics.reportEvent("close_click_outer_notify", map);
    }
  }
}
