/*
 * Binds ResultDialog's views ButterKnife-style. The constructor fills three of the dialog's fields
 * with required views from the inflated layout and makes the close button dismiss the dialog.
 * unbind clears those fields and the listener, and a second call throws.
 */
package com.belnevio.wifi.screen.result;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnevio.wifi.R;

public class ResultDialog_ViewBinding implements Unbinder {
  public ResultDialog target;

  public View closeButton;

  @UiThread
  public ResultDialog_ViewBinding(final ResultDialog target, View source) {
    this.target = target;

    target.imageDone = Utils.findRequiredViewAsType(source, R.id.img_done, "field 'imageDone'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.native_ad_container, "field 'container'", RelativeLayout.class);
    View view;
    // findRequiredView throws if the id is missing, and the view is kept so unbind can detach its
    // listener.
    view = Utils.findRequiredView(source, R.id.close_btn, "method 'click'");
    closeButton = view;
    // The debouncing listener drops rapid repeat taps, so dismiss is not run twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dismissAllowingStateLoss();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ResultDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a second unbind throw.
    this.target = null;

    target.imageDone = null;
    target.tvTitle = null;
    target.container = null;

    closeButton.setOnClickListener(null);
    closeButton = null;
  }
}
