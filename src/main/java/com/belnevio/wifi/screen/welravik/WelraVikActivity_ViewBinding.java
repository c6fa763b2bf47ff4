/*
 * Binds and clears the views of WelraVikActivity by id. The constructor fills five fields, and
 * each lookup requires a view of the stated type, so a missing or mismatched view makes it throw.
 * unbind may succeed only once, because it drops its activity reference before it nulls the
 * fields.
 */
package com.belnevio.wifi.screen.welravik;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnevio.wifi.R;
import com.belnevio.wifi.widget.WelraVikView;

public class WelraVikActivity_ViewBinding implements Unbinder {
  public WelraVikActivity activity;

  @UiThread
  public WelraVikActivity_ViewBinding(WelraVikActivity activity, View view) {
    this.activity = activity;
    activity.welraVikView = Utils.findRequiredViewAsType(view, R.id.welraVikView, "field 'welraVikView'", WelraVikView.class);
    activity.complete_title = Utils.findRequiredViewAsType(view, R.id.complete_title, "field 'complete_title'", TextView.class);
    activity.complete_size = Utils.findRequiredViewAsType(view, R.id.complete_size, "field 'complete_size'", TextView.class);
    activity.complete_type = Utils.findRequiredViewAsType(view, R.id.complete_type, "field 'complete_type'", TextView.class);
    // The field name differs from its id: tips_data_layout is bound from complete_layout.
    activity.tips_data_layout = Utils.findRequiredViewAsType(view, R.id.complete_layout, "field 'tips_data_layout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WelraVikActivity activity = this.activity;
    // A second unbind finds the reference already null and throws instead of clearing the fields
    // again.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the reference first is what makes any later call fail at the check above.
    this.activity = null;

    activity.welraVikView = null;
    activity.complete_title = null;
    activity.complete_size = null;
    activity.complete_type = null;
    activity.tips_data_layout =null;
  }
}
