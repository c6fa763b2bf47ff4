/*
 * Links NetSpeedSurveyActivity's nine public view fields to the views in a given root, and clears
 * them again on unbind. The activity receives this object as the Unbinder from ButterKnife.bind
 * and calls unbind once in onDestroy. After that call, every bound field reads null.
 */
package com.belnevio.wifi.screen.netdetection;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.belnevio.wifi.R;

public class NetSpeedSurveyActivity_ViewBinding implements Unbinder {
  public NetSpeedSurveyActivity target;

  /**
   * Must run after the layout is set, as onCreate does, because each lookup searches source by id.
   * findRequiredViewAsType throws if an id is missing or its view is not of the given class, and
   * the quoted field name labels that error.
   */
  @UiThread
  public NetSpeedSurveyActivity_ViewBinding(NetSpeedSurveyActivity target, View source) {
    this.target = target;

    target.imBack = Utils.findRequiredViewAsType(source, R.id.im_back_toolbar, "field 'imBack'", ImageView.class);
    target.tv_toolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'tv_toolbar'", TextView.class);
    target.lott_speed = Utils.findRequiredViewAsType(source, R.id.lott_speed, "field 'lott_speed'", LottieAnimationView.class);
    target.wificesu_bowen = Utils.findRequiredViewAsType(source, R.id.wificesu_bowen, "field 'wificesu_bowen'", LottieAnimationView.class);
    target.tv_ping = Utils.findRequiredViewAsType(source, R.id.tv_ping, "field 'tv_ping'", TextView.class);
    target.tv_downloadSpeed = Utils.findRequiredViewAsType(source, R.id.tv_downloadSpeed, "field 'tv_downloadSpeed'", TextView.class);
    target.tv_uploadSpeed = Utils.findRequiredViewAsType(source, R.id.tv_uploadSpeed, "field 'tv_uploadSpeed'", TextView.class);
    target.bt_start = Utils.findRequiredViewAsType(source, R.id.bt_start, "field 'bt_start'", Button.class);
    target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is read and cleared before the fields are nulled. A second call then finds null and
    // throws IllegalStateException, which is why the activity drops its unbinder reference after
    // calling it.
    NetSpeedSurveyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBack = null;
    target.tv_toolbar = null;
    target.lott_speed = null;
    target.wificesu_bowen = null;
    target.tv_ping = null;
    target.tv_downloadSpeed = null;
    target.tv_uploadSpeed = null;
    target.bt_start = null;
    target.tv_tips = null;
  }
}
