/*
 * Wires an AntivirusScanView to its inflated child views and later releases them, following the
 * ButterKnife binding pattern. The constructor looks up seven views by id in source and stores
 * each one in the matching public field of the target. unbind reverses this by nulling those same
 * fields and dropping the target reference.
 */
package com.belnevio.wifi.widget;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.belnevio.wifi.R;

public class AntivirusScanView_ViewBinding implements Unbinder {
  public AntivirusScanView target;

  @UiThread
  public AntivirusScanView_ViewBinding(AntivirusScanView target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from source or the
    // view has another type, so the layout must contain all seven ids with these types.
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    target.tvAppName = Utils.findRequiredViewAsType(source, R.id.tv_appname, "field 'tvAppName'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgressBar'", ProgressBar.class);
    target.animationScan = Utils.findRequiredViewAsType(source, R.id.av_scan, "field 'animationScan'", LottieAnimationView.class);
    target.animationProgress = Utils.findRequiredViewAsType(source, R.id.av_progress, "field 'animationProgress'", LottieAnimationView.class);
    target.llVirus = Utils.findRequiredViewAsType(source, R.id.ll_virus, "field 'llVirus'", FrameLayout.class);
    target.llDangerous = Utils.findRequiredViewAsType(source, R.id.ll_dangerous, "field 'llDangerous'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AntivirusScanView target = this.target;
    // target doubles as the bound flag: the first unbind sets it to null, so a second call finds
    // null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvProgress = null;
    target.tvAppName = null;
    target.mProgressBar = null;
    target.animationScan = null;
    target.animationProgress = null;
    target.llVirus = null;
    target.llDangerous = null;
  }
}
