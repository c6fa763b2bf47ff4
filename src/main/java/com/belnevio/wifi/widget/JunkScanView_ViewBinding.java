/*
 * Binds JunkScanView's content text, size and unit text views, and scan icon from source into its
 * public fields; unbind nulls the same four fields.
 */
package com.belnevio.wifi.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnevio.wifi.R;

public class JunkScanView_ViewBinding implements Unbinder {
  public JunkScanView target;

  @UiThread
  public JunkScanView_ViewBinding(JunkScanView target, View source) {
    this.target = target;

    // Every lookup is required, so a layout missing one of these ids fails binding with an
    // exception naming the field.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.junkSizeTv = Utils.findRequiredViewAsType(source, R.id.junkSizeTv, "field 'junkSizeTv'", TextView.class);
    target.junkSizeTypeTv = Utils.findRequiredViewAsType(source, R.id.junkSizeTypeTv, "field 'junkSizeTypeTv'", TextView.class);
    target.imScanning = Utils.findRequiredViewAsType(source, R.id.im_scanning, "field 'imScanning'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JunkScanView target = this.target;
    // Once unbound, target is null and any further unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.junkSizeTv = null;
    target.junkSizeTypeTv = null;
    target.imScanning = null;
  }
}
