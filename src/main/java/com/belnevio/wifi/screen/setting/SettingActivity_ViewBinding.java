/*
 * Binds the views of a SettingActivity layout to the activity's fields and routes taps on twelve
 * of them to the activity's single click(View) method. The constructor looks up each view under
 * the given root and stores it on the target. It keeps its own reference to every view that got a
 * listener, so that unbind() can later detach those listeners and null the activity's view fields.
 * Construct once per activity layout and call unbind() at most once afterwards.
 */
package com.belnevio.wifi.screen.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnevio.wifi.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled first thing in unbind(); a null here is what marks the
   * binding as already cleared.
   */
  public SettingActivity target;

  /**
   * This and the following View fields hold only the views that were given a click listener, so
   * that unbind() can reach them to remove it.
   */
  public View viewSwUninstall;

  public View viewSwInstall;

  public View viewSwPhoneBoost;

  public View viewSwCpuCooler;

  public View viewSwBatterySave;

  public View viewSwProtectRealTime;

  public View viewSwNotificationToggle;

  public View viewCreateShortcut;

  public View viewAppProtected;

  public View viewIgnoreList;

  public View viewJunkReminder;

  public View viewDisturb;

  /**
   * Must run on the main thread. A required id missing from source, or bound to the wrong widget
   * type, throws IllegalStateException, and any fields assigned before that point stay set.
   */
  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // Lookup and type check happen in one call; the quoted description ends up in the exception
    // message if either fails.
    target.imBack = Utils.findRequiredViewAsType(source, R.id.im_back_toolbar, "field 'imBack'", ImageView.class);
    target.tvToolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'tvToolbar'", TextView.class);
    // Views that are both a field and a click target are looked up once, then cast separately, so
    // the same View instance gets the listener and the typed field.
    view = Utils.findRequiredView(source, R.id.sw_uninstall_scan, "field 'swUninstall' and method 'click'");
    target.swUninstall = Utils.castView(view, R.id.sw_uninstall_scan, "field 'swUninstall'", SwitchCompat.class);
    viewSwUninstall = view;
    // The anonymous listener captures the final target, so it keeps the activity reachable until
    // unbind() removes it. ButterKnife's debouncing listener drops a rapid repeat tap before it
    // reaches click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Each bound view forwards to the same method, which receives the tapped view v.
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sw_install_scan, "field 'swInstall' and method 'click'");
    target.swInstall = Utils.castView(view, R.id.sw_install_scan, "field 'swInstall'", SwitchCompat.class);
    viewSwInstall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sw_phone_boost, "field 'swPhoneBoost' and method 'click'");
    target.swPhoneBoost = Utils.castView(view, R.id.sw_phone_boost, "field 'swPhoneBoost'", SwitchCompat.class);
    viewSwPhoneBoost = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sw_cpu_cooler, "field 'swCpuCooler' and method 'click'");
    target.swCpuCooler = Utils.castView(view, R.id.sw_cpu_cooler, "field 'swCpuCooler'", SwitchCompat.class);
    viewSwCpuCooler = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sw_battery_save, "field 'swBatterySave' and method 'click'");
    target.swBatterySave = Utils.castView(view, R.id.sw_battery_save, "field 'swBatterySave'", SwitchCompat.class);
    viewSwBatterySave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sw_protection_real_time, "field 'swProtectRealTime' and method 'click'");
    target.swProtectRealTime = Utils.castView(view, R.id.sw_protection_real_time, "field 'swProtectRealTime'", SwitchCompat.class);
    viewSwProtectRealTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sw_notificaiton_toggle, "field 'swNotificationToggle' and method 'click'");
    target.swNotificationToggle = Utils.castView(view, R.id.sw_notificaiton_toggle, "field 'swNotificationToggle'", SwitchCompat.class);
    viewSwNotificationToggle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // These two text views are bound as fields only; they get no listener and need no clean-up
    // beyond being nulled.
    target.tvTimeRemind = Utils.findRequiredViewAsType(source, R.id.tv_time_junk_remind, "field 'tvTimeRemind'", TextView.class);
    target.tvTimeDnd = Utils.findRequiredViewAsType(source, R.id.tv_time_dnd, "field 'tvTimeDnd'", TextView.class);
    // Row containers from here on are bound for clicks only, so nothing is written to the activity
    // and the view is remembered solely in this binding.
    view = Utils.findRequiredView(source, R.id.ll_create_shortcut, "method 'click'");
    viewCreateShortcut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_app_protected, "method 'click'");
    viewAppProtected = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ignore_list, "method 'click'");
    viewIgnoreList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_junk_reminder, "method 'click'");
    viewJunkReminder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_dissturb, "method 'click'");
    viewDisturb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  /**
   * Subclasses that override this must call super so the base fields and listeners are still
   * released.
   */
  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // A second call throws. For example, after unbind() has run once, target is null, so the next
    // call fails here with "Bindings already cleared." instead of dereferencing nulled view
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field work so the binding counts as spent even if a later step fails.
    this.target = null;

    // Nulling the activity's view fields lets the old view hierarchy be collected while the
    // activity object lives on.
    target.imBack = null;
    target.tvToolbar = null;
    target.swUninstall = null;
    target.swInstall = null;
    target.swPhoneBoost = null;
    target.swCpuCooler = null;
    target.swBatterySave = null;
    target.swProtectRealTime = null;
    target.swNotificationToggle = null;
    target.tvTimeRemind = null;
    target.tvTimeDnd = null;

    // These view fields are never null here, because the constructor either assigns every one of
    // them or throws before a binding exists.
    viewSwUninstall.setOnClickListener(null);
    viewSwUninstall = null;
    viewSwInstall.setOnClickListener(null);
    viewSwInstall = null;
    viewSwPhoneBoost.setOnClickListener(null);
    viewSwPhoneBoost = null;
    viewSwCpuCooler.setOnClickListener(null);
    viewSwCpuCooler = null;
    viewSwBatterySave.setOnClickListener(null);
    viewSwBatterySave = null;
    viewSwProtectRealTime.setOnClickListener(null);
    viewSwProtectRealTime = null;
    viewSwNotificationToggle.setOnClickListener(null);
    viewSwNotificationToggle = null;
    viewCreateShortcut.setOnClickListener(null);
    viewCreateShortcut = null;
    viewAppProtected.setOnClickListener(null);
    viewAppProtected = null;
    viewIgnoreList.setOnClickListener(null);
    viewIgnoreList = null;
    viewJunkReminder.setOnClickListener(null);
    viewJunkReminder = null;
    viewDisturb.setOnClickListener(null);
    viewDisturb = null;
  }
}
