/*
 * Connects a FragmentPersional to its inflated layout. The constructor looks up four required
 * views by id and stores them in the fragment's fields. It then finds the three tappable rows and
 * gives each a debouncing listener that forwards to the fragment's click method. unbind reverses
 * this by nulling the fragment's fields and detaching the listeners. It may run only once; a
 * second call throws IllegalStateException.
 */
package com.belnevio.wifi.screen.main.personal;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnevio.wifi.R;

public class FragmentPersional_ViewBinding implements Unbinder {
  public FragmentPersional target;

  /**
   * The three row views are kept so that unbind can detach their listeners.
   */
  public View feedbackView;

  public View usersView;

  public View privacyView;

  @UiThread
  public FragmentPersional_ViewBinding(final FragmentPersional target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing or the view has
    // another type, so a layout mismatch surfaces at bind time.
    target.tvPersionalHeader = Utils.findRequiredViewAsType(source, R.id.tv_header_persional, "field 'tvPersionalHeader'", TextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_header_version, "field 'tvVersion'", TextView.class);
    target.nativeAdContainer = Utils.findRequiredViewAsType(source, R.id.native_ad_container, "field 'nativeAdContainer'", RelativeLayout.class);
    target.ll_feedback_layout = Utils.findRequiredViewAsType(source, R.id.ll_feedback_layout, "field 'll_feedback_layout'", CardView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_feedback, "method 'click'");
    feedbackView = view;
    // All three rows share one handler; the view passed to doClick lets click tell them apart by
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_users, "method 'click'");
    usersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_privacy, "method 'click'");
    privacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentPersional target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the null check above rejects any later call.
    this.target = null;

    target.tvPersionalHeader = null;
    target.tvVersion = null;
    target.nativeAdContainer = null;
    target.ll_feedback_layout = null;

    feedbackView.setOnClickListener(null);
    feedbackView = null;
    usersView.setOnClickListener(null);
    usersView = null;
    privacyView.setOnClickListener(null);
    privacyView = null;
  }
}
