/*
 * Binds the back icon, toolbar title and native ad container of SurveySuccessActivty from a source
 * view by resource id, failing on a missing or mistyped view, and clears the three fields in
 * unbind.
 */
package com.belnevio.wifi.screen.netdetection;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnevio.wifi.R;

public class SurveySuccessActivty_ViewBinding implements Unbinder {
  public SurveySuccessActivty target;

  @UiThread
  public SurveySuccessActivty_ViewBinding(SurveySuccessActivty target, View source) {
    this.target = target;

    target.imBack = Utils.findRequiredViewAsType(source, R.id.im_back_toolbar, "field 'imBack'", ImageView.class);
    target.tv_toolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'tv_toolbar'", TextView.class);
    target.nativeAdContainer = Utils.findRequiredViewAsType(source, R.id.native_ad_container, "field 'nativeAdContainer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SurveySuccessActivty target = this.target;
    // Unbinding twice throws, since the first call has already dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBack = null;
    target.tv_toolbar = null;
    target.nativeAdContainer = null;
  }
}
