/*
 * Connects the views and click handlers of a DialogAppInfor to its inflated layout, then undoes
 * the connection. The constructor looks up each required view by id and assigns it to the target's
 * fields. It also wires the cancel and uninstall views to target.click. unbind clears those fields
 * and listeners and can run only once per binding.
 */
package com.belnevio.wifi.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnevio.wifi.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class DialogAppInfor_ViewBinding implements Unbinder {
  public DialogAppInfor target;

  public View cancelView;

  public View uninstallView;

  @UiThread
  public DialogAppInfor_ViewBinding(final DialogAppInfor target, View source) {
    this.target = target;
    // findRequiredViewAsType throws when the id is absent or the view has the wrong type, so the
    // layout must contain every listed view.
    target.imIconApp = Utils.findRequiredViewAsType(source, R.id.im_iconApp, "field 'imIconApp'", RoundedImageView.class);
    target.tvAppName = Utils.findRequiredViewAsType(source, R.id.tv_appname, "field 'tvAppName'", TextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tvSize'", TextView.class);
    target.rcvPermisson = Utils.findRequiredViewAsType(source, R.id.rcv_permission, "field 'rcvPermisson'", RecyclerView.class);
    // The view references are kept so unbind can detach their listeners later.
    View cancel = Utils.findRequiredView(source, R.id.tv_cancel, "method 'click'");
    this.cancelView = cancel;
    // The debouncing listener drops rapid repeat taps, so a double tap triggers click only once.
    cancel.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    View uninstall = Utils.findRequiredView(source, R.id.tv_uninstall, "method 'click'");
    this.uninstallView = uninstall;
    uninstall.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogAppInfor target = this.target;
    // A second unbind throws, because target is set to null on the first.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    target.imIconApp = null;
    target.tvAppName = null;
    target.tvVersion = null;
    target.tvDate = null;
    target.tvSize = null;
    target.rcvPermisson = null;

    // Removing the listeners stops the views from holding a reference to the dialog after
    // unbinding.
    cancelView.setOnClickListener(null);
    this.cancelView = null;
    uninstallView.setOnClickListener(null);
    uninstallView = null;
  }
}
