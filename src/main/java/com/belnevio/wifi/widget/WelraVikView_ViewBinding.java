/*
 * Assigns the two view fields of a WelraVikView from a source view and clears them again on
 * unbind. unbind drops its target reference before clearing the fields, so it can run only once
 * per binding.
 */
package com.belnevio.wifi.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.belnevio.wifi.R;

/**
 * Sets both bound fields of WelraVikView. Both lookups are required and throw if the id is
 * missing.
 */
public class WelraVikView_ViewBinding implements Unbinder {
  public WelraVikView target;

  @UiThread
  public WelraVikView_ViewBinding(WelraVikView target, View source) {
    this.target = target;

    // The quoted text names the field in the error thrown when the lookup fails.
    target.llAnimationDone = Utils.findRequiredViewAsType(source, R.id.ll_anmation_done, "field 'llAnimationDone'", LottieAnimationView.class);
    target.llMain = Utils.findRequiredView(source, R.id.ll_main, "field 'llMain'");
  }

  @Override
  @CallSuper
  public void unbind() {
    WelraVikView target = this.target;
    // A repeated unbind call throws here instead of clearing the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llAnimationDone = null;
    target.llMain = null;
  }
}
