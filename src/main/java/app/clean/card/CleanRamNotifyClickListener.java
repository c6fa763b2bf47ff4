package app.clean.card;

import android.view.View;

import app.common.util.text.TextBuilder;
import app.main.feature.analytics.EventReporter;
import app.ram.timing.RamPopupManager;
import app.main.feature.prefs.FirstRunPrefs;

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
    if (new Random().nextInt(100) < manager.config.closePercent) {
      int notifyType = this.activity.notifyType;
      boolean shouldClose = (notifyType == 1 || notifyType == 4);
      if (shouldClose && !FirstRunPrefs.isCleanRamClosed()) {
        FirstRunPrefs.setCleanRamClosed(true);
        long time = System.currentTimeMillis();
        TextBuilder.recordTime(FirstRunPrefs.context, "close_clean_ram_time", time);
      }
      HashMap<String, Object> map = new HashMap<>();
      StringBuilder builder = TextBuilder.with("");
      int type = this.activity.notifyType;
      map.put("notify_type_new", builder.append(type).toString());
      EventReporter.reportEvent("close_outer_notify", map);
      this.activity.finish();
    } else {
      this.activity.notifyStrategy.getClickListener().onClick(v);
      HashMap<String, Object> map = new HashMap<>();
      StringBuilder builder = TextBuilder.with("");
      int type = this.activity.notifyType;
      map.put("notify_type_new", builder.append(type).toString());
      EventReporter.reportEvent("close_click_outer_notify", map);
    }
  }
}
