/*
 * Looks up each view of the junk file screen in the given root and stores it in a field of the
 * activity, and routes the clean-up button's clicks to the activity's clickClean method. The
 * constructor fills every field at once and fails if any id is missing from the layout. unbind
 * then nulls the same fields and detaches the button listener. The binder keeps its own reference
 * to the button because the activity's field is cleared before the listener is removed.
 */
package com.belnevio.wifi.screen.junkfile;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.belnevio.wifi.R;
import com.belnevio.wifi.widget.AnimatedExpandableListView;
import com.belnevio.wifi.widget.CleanJunkDoneView;
import com.belnevio.wifi.widget.JunkScanView;
import com.belnevio.wifi.widget.RotateLoading;

public class JunkFileActivity_ViewBinding implements Unbinder {
  public JunkFileActivity activity;

  /**
   * Kept so unbind can detach the click listener after target.mBtnCleanUp has been nulled; it is
   * null again after unbind.
   */
  public View cleanUpButtonView;

  @UiThread
  public JunkFileActivity_ViewBinding(JunkFileActivity activity, View view) {
    this.activity = activity;

    activity.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'mRecyclerView'", AnimatedExpandableListView.class);
    activity.mTvTotalCache = Utils.findRequiredViewAsType(view, R.id.tvTotalCache, "field 'mTvTotalCache'", TextView.class);
    activity.mTvType = Utils.findRequiredViewAsType(view, R.id.tvType, "field 'mTvType'", TextView.class);
    activity.mTvNoJunk = Utils.findRequiredViewAsType(view, R.id.tvNoJunk, "field 'mTvNoJunk'", TextView.class);
    // Fetched as a plain View first so one instance serves as both the typed field and the click
    // target; the message names both uses for the error thrown when the id is absent.
    View view2 = Utils.findRequiredView(view, R.id.btnCleanUp, "field 'mBtnCleanUp' and method 'clickClean'");
    activity.mBtnCleanUp = Utils.castView(view2, R.id.btnCleanUp, "field 'mBtnCleanUp'", Button.class);
    cleanUpButtonView = view2;
    // The debouncing listener ignores further clicks that come right after one it has just
    // handled, so a quick double tap does not call clickClean twice.
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.clickClean();
      }
    });
    // No type is given, so mViewLoading is held as a plain View.
    activity.mViewLoading = Utils.findRequiredView(view, R.id.viewLoading, "field 'mViewLoading'");
    activity.mRotateloadingApks = Utils.findRequiredViewAsType(view, R.id.rotateloadingApks, "field 'mRotateloadingApks'", RotateLoading.class);
    activity.mRotateloadingCache = Utils.findRequiredViewAsType(view, R.id.rotateloadingCache, "field 'mRotateloadingCache'", RotateLoading.class);
    activity.mRotateloadingDownloadFiles = Utils.findRequiredViewAsType(view, R.id.rotateloadingDownload, "field 'mRotateloadingDownloadFiles'", RotateLoading.class);
    activity.tvPkgName = Utils.findRequiredViewAsType(view, R.id.tv_pkg_name, "field 'tvPkgName'", TextView.class);
    activity.avProgress = Utils.findRequiredViewAsType(view, R.id.av_progress, "field 'avProgress'", LottieAnimationView.class);
    activity.tvCalculating = Utils.findRequiredViewAsType(view, R.id.tv_calculating, "field 'tvCalculating'", TextView.class);
    activity.tvToolbar = Utils.findRequiredViewAsType(view, R.id.tv_toolbar, "field 'tvToolbar'", TextView.class);
    activity.imBack = Utils.findRequiredViewAsType(view, R.id.im_back_toolbar, "field 'imBack'", ImageView.class);
    activity.mCleanJunkDoneView = Utils.findRequiredViewAsType(view, R.id.cleanJunkDoneView, "field 'mCleanJunkDoneView'", CleanJunkDoneView.class);
    activity.mJunkScanView = Utils.findRequiredViewAsType(view, R.id.junksScanView, "field 'mJunkScanView'", JunkScanView.class);
    activity.junkImg = Utils.findRequiredViewAsType(view, R.id.junkImg, "field 'junkImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JunkFileActivity target = activity;
    // Checking and nulling activity first makes a second unbind throw rather than silently clear
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;

    target.mRecyclerView = null;
    target.mTvTotalCache = null;
    target.mTvType = null;
    target.mTvNoJunk = null;
    target.mBtnCleanUp = null;
    target.mViewLoading = null;
    target.mRotateloadingApks = null;
    target.mRotateloadingCache = null;
    target.mRotateloadingDownloadFiles = null;
    target.tvPkgName = null;
    target.avProgress = null;
    target.tvCalculating = null;
    target.tvToolbar = null;
    target.imBack = null;
    target.mCleanJunkDoneView = null;
    target.mJunkScanView = null;
    target.junkImg = null;

    // Removing the listener stops later taps from reaching the unbound activity.
    cleanUpButtonView.setOnClickListener(null);
    cleanUpButtonView = null;
  }
}
