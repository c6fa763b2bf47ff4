/*
 * Connects a PowerScanView's views to its public fields and later releases them. The constructor
 * looks up each id in the source view and writes the result into the target's fields. unbind nulls
 * those same fields and drops the target, so it can succeed only once per binding.
 */
package com.belnevio.wifi.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.belnevio.wifi.R;

public class PowerScanView_ViewBinding implements Unbinder {
  public PowerScanView target;

  @UiThread
  public PowerScanView_ViewBinding(PowerScanView target, View source) {
    this.target = target;

    // A required lookup throws if the id is missing, and a typed lookup also throws if the view
    // has another class. The quoted text names the field in that error message.
    target.llAnimationScan = Utils.findRequiredViewAsType(source, R.id.ll_anmation_scan, "field 'llAnimationScan'", LottieAnimationView.class);
    target.llAnimationDeal = Utils.findRequiredViewAsType(source, R.id.ll_anmation_deal, "field 'llAnimationDeal'", LottieAnimationView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvContentDone = Utils.findRequiredViewAsType(source, R.id.tv_content_done, "field 'tvContentDone'", TextView.class);
    // llMain is stored as a plain View, so no type check is applied to it.
    target.llMain = Utils.findRequiredView(source, R.id.ll_main, "field 'llMain'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PowerScanView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so a second unbind call fails at the null check
    // above.
    this.target = null;

    target.llAnimationScan = null;
    target.llAnimationDeal = null;
    target.tvContent = null;
    target.tvContentDone = null;
    target.llMain = null;
  }
}
