/*
 * Fills the seven bound fields of a RocketScanView from a source view and clears them on unbind.
 * Every lookup is required, so a layout missing any id fails during construction. unbind clears
 * the target reference first and then every field, so a binding can be unbound only once.
 */
package com.belnevio.wifi.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.belnevio.wifi.R;

public class RocketScanView_ViewBinding implements Unbinder {
  public RocketScanView target;

  @UiThread
  public RocketScanView_ViewBinding(RocketScanView target, View source) {
    this.target = target;

    // Typed lookups check both that the id exists and that the view has the given class. The
    // quoted text names the field in the error message.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.imScanning = Utils.findRequiredViewAsType(source, R.id.im_scanning, "field 'imScanning'", ImageView.class);
    target.llAnimationDone = Utils.findRequiredViewAsType(source, R.id.ll_anmation_done, "field 'llAnimationDone'", LottieAnimationView.class);
    // llScaning and llMain are plain View lookups and are not cast.
    target.llScaning = Utils.findRequiredView(source, R.id.ll_scaning, "field 'llScaning'");
    target.llMain = Utils.findRequiredView(source, R.id.ll_main, "field 'llMain'");
    target.cloudImg = Utils.findRequiredViewAsType(source, R.id.cloud_img, "field 'cloudImg'", ImageView.class);
    target.tvJunkSize = Utils.findRequiredViewAsType(source, R.id.tv_junk_size, "field 'tvJunkSize'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RocketScanView target = this.target;
    // A second unbind call throws here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.imScanning = null;
    target.llAnimationDone = null;
    target.llScaning = null;
    target.llMain = null;
    target.cloudImg = null;
    target.tvJunkSize = null;
  }
}
