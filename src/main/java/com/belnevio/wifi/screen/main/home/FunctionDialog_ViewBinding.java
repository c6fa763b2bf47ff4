/*
 * Binds FunctionDialog's four view fields and sends clicks on the RAM button and the close image
 * to its click method. unbind clears those fields and detaches both listeners.
 */
package com.belnevio.wifi.screen.main.home;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnevio.wifi.R;

public class FunctionDialog_ViewBinding implements Unbinder {
  public FunctionDialog target;

  /**
   * Kept so unbind can remove this view's click listener. The close image has no field on the
   * dialog, so closeButtonView is the only reference to it.
   */
  public View ramButtonView;

  public View closeButtonView;

  @UiThread
  public FunctionDialog_ViewBinding(final FunctionDialog target, View source) {
    this.target = target;

    target.tvCleanTitle = Utils.findRequiredViewAsType(source, R.id.tv_clean_title, "field 'tvCleanTitle'", TextView.class);
    target.tvCleanDetail = Utils.findRequiredViewAsType(source, R.id.tv_clean_detail, "field 'tvCleanDetail'", TextView.class);
    View view;
    // Found as a plain View first, so one reference can be cast for the field, saved for unbind
    // and given the listener.
    view = Utils.findRequiredView(source, R.id.clean_ram_btn, "field 'btnCleanRam' and method 'click'");
    target.btnCleanRam = Utils.castView(view, R.id.clean_ram_btn, "field 'btnCleanRam'", Button.class);
    ramButtonView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // released on the main thread. As a result, a fast double tap calls click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
    target.cleanNotifyImgCenter = Utils.findRequiredViewAsType(source, R.id.clean_notify_img_center, "field 'cleanNotifyImgCenter'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.clean_close_img, "method 'click'");
    closeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FunctionDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCleanTitle = null;
    target.tvCleanDetail = null;
    target.btnCleanRam = null;
    target.cleanNotifyImgCenter = null;

    // Clearing the listeners stops the views from holding target through the anonymous listener
    // classes.
    ramButtonView.setOnClickListener(null);
    ramButtonView = null;
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
  }
}
