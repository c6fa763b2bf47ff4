/*
 * Looks up the back icon, toolbar title, tip line, download, upload and ping text views and the
 * native ad container of SurveySpeedSuccessActivty inside a source view and stores them in its
 * public fields; unbind sets the same seven fields back to null.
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

public class SurveySpeedSuccessActivty_ViewBinding implements Unbinder {
  public SurveySpeedSuccessActivty target;

  @UiThread
  public SurveySpeedSuccessActivty_ViewBinding(SurveySpeedSuccessActivty target, View source) {
    this.target = target;

    // Every lookup is required, so a layout without one of these ids, or with a view of another
    // class, fails at construction.
    target.imBack = Utils.findRequiredViewAsType(source, R.id.im_back_toolbar, "field 'imBack'", ImageView.class);
    target.tv_toolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'tv_toolbar'", TextView.class);
    target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
    target.tv_downloadSpeed = Utils.findRequiredViewAsType(source, R.id.tv_downloadSpeed, "field 'tv_downloadSpeed'", TextView.class);
    target.tv_uploadSpeed = Utils.findRequiredViewAsType(source, R.id.tv_uploadSpeed, "field 'tv_uploadSpeed'", TextView.class);
    target.tv_ping = Utils.findRequiredViewAsType(source, R.id.tv_ping, "field 'tv_ping'", TextView.class);
    target.nativeAdContainer = Utils.findRequiredViewAsType(source, R.id.native_ad_container, "field 'nativeAdContainer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SurveySpeedSuccessActivty target = this.target;
    // Guards against a double unbind; the target is cleared before the fields, so a second call
    // hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBack = null;
    target.tv_toolbar = null;
    target.tv_tips = null;
    target.tv_downloadSpeed = null;
    target.tv_uploadSpeed = null;
    target.tv_ping = null;
    target.nativeAdContainer = null;
  }
}
