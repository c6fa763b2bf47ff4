/*
 * Looks up the back icon, toolbar title, a Lottie animation view and six RotateLoading views of
 * NetworkCheckActivity by resource id within a source view, writes them into the activity's public
 * fields, and clears those fields again in unbind. The constructor must run on the UI thread after
 * the layout exists, and unbind may be called only once per binding.
 */
package com.belnevio.wifi.screen.netdetection;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.belnevio.wifi.R;
import com.belnevio.wifi.widget.RotateLoading;

public class NetworkCheckActivity_ViewBinding implements Unbinder {
  public NetworkCheckActivity target;

  @UiThread
  public NetworkCheckActivity_ViewBinding(NetworkCheckActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another class fails here, and the quoted
    // field name labels the error.
    target.imBack = Utils.findRequiredViewAsType(source, R.id.im_back_toolbar, "field 'imBack'", ImageView.class);
    target.tv_toolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'tv_toolbar'", TextView.class);
    target.wljc = Utils.findRequiredViewAsType(source, R.id.wljc, "field 'wljc'", LottieAnimationView.class);
    target.loading1 = Utils.findRequiredViewAsType(source, R.id.loading1, "field 'loading1'", RotateLoading.class);
    target.loading2 = Utils.findRequiredViewAsType(source, R.id.loading2, "field 'loading2'", RotateLoading.class);
    target.loading3 = Utils.findRequiredViewAsType(source, R.id.loading3, "field 'loading3'", RotateLoading.class);
    target.loading4 = Utils.findRequiredViewAsType(source, R.id.loading4, "field 'loading4'", RotateLoading.class);
    target.loading5 = Utils.findRequiredViewAsType(source, R.id.loading5, "field 'loading5'", RotateLoading.class);
    target.loading6 = Utils.findRequiredViewAsType(source, R.id.loading6, "field 'loading6'", RotateLoading.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NetworkCheckActivity target = this.target;
    // A second unbind throws, because the first one has already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBack = null;
    target.tv_toolbar = null;
    target.wljc = null;
    target.loading1 = null;
    target.loading2 = null;
    target.loading3 = null;
    target.loading4 = null;
    target.loading5 = null;
    target.loading6 = null;
  }
}
