/*
 * Binds CleanJunkFileView's animation, container and icon views from source into the target's
 * public fields. Each required lookup throws if its id is missing or the view has the wrong type.
 */
package com.belnevio.wifi.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.belnevio.wifi.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class CleanJunkFileView_ViewBinding implements Unbinder {
  public CleanJunkFileView target;

  @UiThread
  public CleanJunkFileView_ViewBinding(CleanJunkFileView target, View source) {
    this.target = target;

    target.avCleanJunk = Utils.findRequiredViewAsType(source, R.id.av_clean_file, "field 'avCleanJunk'", LottieAnimationView.class);
    target.llMain = Utils.findRequiredView(source, R.id.ll_main, "field 'llMain'");
    target.imIconApp = Utils.findRequiredViewAsType(source, R.id.im_iconApp, "field 'imIconApp'", RoundedImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A null target marks a binding that was already released, so a second unbind throws
    // IllegalStateException; this method drops only the binding's own reference.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
  }
}
