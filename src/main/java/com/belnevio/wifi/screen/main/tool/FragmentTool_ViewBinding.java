/*
 * Binds FragmentTool's two RecyclerView fields to their views in the given layout and clears them
 * on unbind, throwing if unbind runs a second time.
 */
package com.belnevio.wifi.screen.main.tool;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnevio.wifi.R;

public class FragmentTool_ViewBinding implements Unbinder {
  public FragmentTool target;

  @UiThread
  public FragmentTool_ViewBinding(FragmentTool target, View source) {
    this.target = target;

    // Both lookups fail at bind time, naming the field, if the layout lacks that id or the view
    // there is not a RecyclerView.
    target.rcvCleanBoost = Utils.findRequiredViewAsType(source, R.id.rcv_clean_boost, "field 'rcvCleanBoost'", RecyclerView.class);
    target.rcvSecurity = Utils.findRequiredViewAsType(source, R.id.rcv_security, "field 'rcvSecurity'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentTool target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvCleanBoost = null;
    target.rcvSecurity = null;
  }
}
