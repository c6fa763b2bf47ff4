/*
 * Binds the view with id tv_content from the given root into the activity's tvContent field and
 * clears it again in unbind; unbind works once per binding.
 */
package com.belnevio.wifi.screen.guildPermission;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnevio.wifi.R;

public class GuildPermissionActivity_ViewBinding implements Unbinder {
  public GuildPermissionActivity activity;

  @UiThread
  public GuildPermissionActivity_ViewBinding(GuildPermissionActivity activity, View view) {
    this.activity = activity;

    activity.tvContent = Utils.findRequiredViewAsType(view, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuildPermissionActivity target = activity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling activity before clearing fields makes a second unbind throw instead of running
    // again.
    activity = null;

    target.tvContent = null;
  }
}
