/*
 * Binds the notification-clean screen's toolbar image and text, menu icon, notification list and
 * empty-state layout into the activity. The menu icon and the clean button both get a click
 * listener that forwards to the activity's single click(View) handler. The binding keeps both
 * clickable views so that unbind can remove their listeners after nulling the activity's fields.
 */
package com.belnevio.wifi.screen.cleanNotification;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnevio.wifi.R;

public class NotificationCleanActivity_ViewBinding implements Unbinder {
  public NotificationCleanActivity target;

  public View actionToolbarView;

  /**
   * The clean button has no activity field, so this reference is the only way unbind can reach it.
   */
  public View cleanView;

  @UiThread
  public NotificationCleanActivity_ViewBinding(NotificationCleanActivity target, View source) {
    this.target = target;

    View view;
    target.imBackToolbar = Utils.findRequiredViewAsType(source, R.id.im_back_toolbar, "field 'imBackToolbar'", ImageView.class);
    target.tvToolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'tvToolbar'", TextView.class);
    // The view is fetched untyped and cast separately because the same object is needed both as
    // the typed field and as the listener owner.
    view = Utils.findRequiredView(source, R.id.id_menu_toolbar, "field 'imActionToolbar' and method 'click'");
    target.imActionToolbar = Utils.castView(view, R.id.id_menu_toolbar, "field 'imActionToolbar'", ImageView.class);
    actionToolbarView = view;
    // The listener captures the constructor's target parameter, not this.target, so it keeps
    // calling the activity until it is removed; click must tell the two views apart by v's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.rcvNotificaiton = Utils.findRequiredViewAsType(source, R.id.rcv_notification, "field 'rcvNotificaiton'", RecyclerView.class);
    target.llEmpty = Utils.findRequiredView(source, R.id.ll_empty, "field 'llEmpty'");
    // Only bound for its click; no field is assigned.
    view = Utils.findRequiredView(source, R.id.tv_clean, "method 'click'");
    cleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationCleanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBackToolbar = null;
    target.tvToolbar = null;
    target.imActionToolbar = null;
    target.rcvNotificaiton = null;
    target.llEmpty = null;

    // Removing the listeners is what drops their captured reference to the activity; nulling the
    // fields alone would not.
    actionToolbarView.setOnClickListener(null);
    actionToolbarView = null;
    cleanView.setOnClickListener(null);
    cleanView = null;
  }
}
