/*
 * Fills twenty fields of a FragmentHome with views found by id under source, each cast to the
 * field's declared class, and clears the same fields on unbind. Construction must come before
 * unbind, and unbind can run only once: after it has nulled target, a repeat call throws.
 */
package com.belnevio.wifi.screen.main.home;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.belnevio.wifi.R;

public class FragmentHome_ViewBinding implements Unbinder {
  public FragmentHome target;

  @UiThread
  public FragmentHome_ViewBinding(FragmentHome target, View source) {
    // Kept so unbind can later reach the fragment and null its fields.
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException when the id is missing under source
    // or the view is of another class. The quoted field text only appears in that exception's
    // message.
    target.rcvHorizontal = Utils.findRequiredViewAsType(source, R.id.rcv_home_horizontal, "field 'rcvHorizontal'", RecyclerView.class);
    target.wifi_list = Utils.findRequiredViewAsType(source, R.id.wifi_list, "field 'wifi_list'", RecyclerView.class);
    target.open_wifi_layout = Utils.findRequiredViewAsType(source, R.id.open_wifi_layout,"field 'open_wifi_layout'", LinearLayout.class);
    target.speed_up_layout = Utils.findRequiredViewAsType(source, R.id.speed_up_layout,"field 'speed_up_layout'", LinearLayout.class);
    target.bt_open_wifi = Utils.findRequiredViewAsType(source, R.id.bt_open_wifi,"field 'bt_open_wifi'", Button.class);
    target.permiss_layout = Utils.findRequiredViewAsType(source, R.id.permiss_layout,"field 'permiss_layout'", LinearLayout.class);
    target.open_wifi_permissions = Utils.findRequiredViewAsType(source, R.id.open_wifi_permissions,"field 'open_wifi_permissions'", Button.class);
    // fill, fill_wifi, lott_speed_up, lott_net and refresh_list are all cast to
    // LottieAnimationView, so changing any of those layout elements to another class makes binding
    // fail.
    target.fill = Utils.findRequiredViewAsType(source, R.id.fill,"field 'fill'",LottieAnimationView.class);
    target.fill_wifi = Utils.findRequiredViewAsType(source, R.id.fill_wifi,"field 'fill_wifi'",LottieAnimationView.class);
    target.lott_speed_up = Utils.findRequiredViewAsType(source, R.id.lott_speed_up,"field 'lott_speed_up'",LottieAnimationView.class);
    target.lott_net = Utils.findRequiredViewAsType(source, R.id.lott_net,"field 'lott_net'",LottieAnimationView.class);
    target.wifi_name = Utils.findRequiredViewAsType(source, R.id.wifi_name,"field 'wifi_name'",TextView.class);
    target.wifi_state = Utils.findRequiredViewAsType(source, R.id.wifi_state,"field 'wifi_state'",TextView.class);
    target.refresh_list = Utils.findRequiredViewAsType(source, R.id.refresh_list,"field 'refresh_list'",LottieAnimationView.class);
    target.img_wifi = Utils.findRequiredViewAsType(source, R.id.img_wifi,"field 'img_wifi'",ImageView.class);
    // container is the only ConstraintLayout and adv_banner_layout the only FrameLayout. The other
    // layouts bound here are LinearLayout.
    target.container = Utils.findRequiredViewAsType(source, R.id.container,"field 'container'",ConstraintLayout.class);
    target.speed = Utils.findRequiredViewAsType(source, R.id.speed,"field 'speed'",LinearLayout.class);
    target.detection= Utils.findRequiredViewAsType(source, R.id.detection,"field 'detection'",LinearLayout.class);
    target.heard_layourt= Utils.findRequiredViewAsType(source, R.id.heard_layourt,"field 'heard_layourt'",LinearLayout.class);
    target.adv_banner_layout = Utils.findRequiredViewAsType(source, R.id.adv_banner_layout,"field 'adv_banner_layout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentHome target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling this.target before the fields makes any later unbind hit the check above rather than
    // clear the fragment again.
    this.target = null;
   // Dropping every view reference lets the old view hierarchy be collected while the fragment
   // object lives on. A field left out of this list would keep its view alive.
   target.rcvHorizontal = null;
   target.wifi_list = null;
   target.open_wifi_layout = null;
   target.speed_up_layout = null;
   target.bt_open_wifi = null;
   target.permiss_layout = null;
   target.open_wifi_permissions = null;
   target.fill = null;
   target.fill_wifi = null;
   target.lott_speed_up = null;
   target.lott_net = null;
   target.wifi_name = null;
   target.wifi_state = null;
   target.refresh_list = null;
   target.img_wifi = null;
   target.container = null;
   target.speed = null;
   target.detection = null;
   target.heard_layourt = null;
   target.adv_banner_layout = null;
  }
}
