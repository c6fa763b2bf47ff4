/*
 * Binds the permission dialog's two text views and its two action buttons to a DialogAskPermission
 * instance, and releases them again. The constructor fills the target's tvContent and tvProtocol
 * fields and routes taps on both buttons to the target's click method through debouncing
 * listeners. It keeps the button views so that unbind can detach their listeners. unbind may run
 * only once, because a second call finds target already null and throws.
 */
package com.belnevio.wifi.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnevio.wifi.R;

public class DialogAskPermission_ViewBinding implements Unbinder {
  public DialogAskPermission target;

  public View actionView;

  public View notActionView;

  @UiThread
  public DialogAskPermission_ViewBinding(DialogAskPermission target, View source) {
    this.target = target;

    View view;
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvProtocol = Utils.findRequiredViewAsType(source, R.id.tv_protocol, "field 'tvProtocol'", TextView.class);
    // This view only receives a click handler and never goes into a target field, so it is kept in
    // actionView for unbind to reach.
    view = Utils.findRequiredView(source, R.id.tv_action_1, "method 'click'");
    actionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_not_action, "method 'click'");
    notActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogAskPermission target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.tvProtocol = null;

    // Clearing the listeners drops the anonymous listeners, which hold the target, so the views no
    // longer keep the dialog reachable.
    actionView.setOnClickListener(null);
    actionView = null;
    notActionView.setOnClickListener(null);
    notActionView = null;
  }
}
