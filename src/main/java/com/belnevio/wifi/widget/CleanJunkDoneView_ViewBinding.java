/*
 * Binds the four views of CleanJunkDoneView from source into its public fields and clears them
 * again in unbind; ButterKnife.bind in that view's constructors creates this binding.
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

public class CleanJunkDoneView_ViewBinding implements Unbinder {
  public CleanJunkDoneView target;

  @UiThread
  public CleanJunkDoneView_ViewBinding(CleanJunkDoneView target, View source) {
    this.target = target;

    target.llAnimationDone = Utils.findRequiredViewAsType(source, R.id.ll_anmation_done, "field 'llAnimationDone'", LottieAnimationView.class);
    // llMain is looked up as a plain View, so any view type under ll_main is accepted, though a
    // missing id still throws.
    target.llMain = Utils.findRequiredView(source, R.id.ll_main, "field 'llMain'");
    target.tvJunkSize = Utils.findRequiredViewAsType(source, R.id.tv_junk_size, "field 'tvJunkSize'", TextView.class);
    target.tyType = Utils.findRequiredViewAsType(source, R.id.ty_type, "field 'tyType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CleanJunkDoneView target = this.target;
    // A second unbind throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llAnimationDone = null;
    target.llMain = null;
    target.tvJunkSize = null;
    target.tyType = null;
  }
}
