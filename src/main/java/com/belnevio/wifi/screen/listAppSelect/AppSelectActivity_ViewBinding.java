/*
 * Binds the app selection screen's toolbar, list, progress bar and text views into the activity,
 * and turns the toolbar menu icon into a save-and-close action. On click, the package names of all
 * checked entries in taskInfoList are collected. They are stored in the setting chosen by
 * typeScreen, either as Gson JSON under a settings key or through AppSettings.setVirusWhiteList,
 * and the activity then finishes. unbind clears the bound fields and detaches that listener.
 */
package com.belnevio.wifi.screen.listAppSelect;

import app.common.text.helper.CommonUtils;
import app.util.AppSettings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnevio.wifi.R;
import com.belnevio.wifi.model.LstPkgNameTaskInfo;
import com.belnevio.wifi.model.TaskInfo;
import com.google.gson.Gson;
import com.jpardogo.android.googleprogressbar.library.GoogleProgressBar;

import java.util.ArrayList;

public class AppSelectActivity_ViewBinding implements Unbinder {
  public AppSelectActivity activity;

  /**
   * Held so unbind can remove the click listener from the menu icon.
   */
  public View menuToolbarView;

  @UiThread
  public AppSelectActivity_ViewBinding(AppSelectActivity activity, View view) {
    this.activity = activity;

    activity.imBack = Utils.findRequiredViewAsType(view, R.id.im_back_toolbar, "field 'imBack'", ImageView.class);
    activity.tvToolbar = Utils.findRequiredViewAsType(view, R.id.tv_toolbar, "field 'tvToolbar'", TextView.class);
    activity.rcvApp = Utils.findRequiredViewAsType(view, R.id.rcv_app, "field 'rcvApp'", RecyclerView.class);
    activity.mGoogleProgressBar = Utils.findRequiredViewAsType(view, R.id.google_progress, "field 'mGoogleProgressBar'", GoogleProgressBar.class);
    activity.tvContent = Utils.findRequiredViewAsType(view, R.id.tv_content, "field 'tvContent'", TextView.class);
    View view2 = Utils.findRequiredView(view, R.id.id_menu_toolbar, "field 'imActionToolbar' and method 'clickBack'");
    activity.imActionToolbar = Utils.castView(view2, R.id.id_menu_toolbar, "field 'imActionToolbar'", ImageView.class);
    menuToolbarView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        AppSelectActivity target = activity;
        if (target == null) {
          throw null;
        }
        // The listener is attached only to id_menu_toolbar, so this test passes for every click it
        // receives.
        if (view.getId() == R.id.id_menu_toolbar) {
          // Store the checked packages for the current screen type, then close
          ArrayList<String> list = new ArrayList<>();
          // Names keep the order of taskInfoList; if nothing is checked, an empty list is still
          // saved for the chosen type.
          for (TaskInfo info : target.taskInfoList) {
            if (info.isChceked()) {
              list.add(info.getPackageName());
            }
          }
          AppSelectActivity.TYPE_SCREEN typeScreen = target.typeScreen;
          if (typeScreen == AppSelectActivity.TYPE_SCREEN.IGNORE) {
            // The stored JSON is the serialized LstPkgNameTaskInfo object, not a bare array, so
            // code reading this key must parse that type.
            String json = new Gson().toJson(new LstPkgNameTaskInfo(list));
            CommonUtils.putString(AppSettings.context, "list app skip", json);
          } else if (typeScreen == AppSelectActivity.TYPE_SCREEN.GAME_BOOST) {
            String json = new Gson().toJson(new LstPkgNameTaskInfo(list));
            CommonUtils.putString(AppSettings.context, "list app game boost", json);
          } else if (typeScreen == AppSelectActivity.TYPE_SCREEN.WHILE_LIST_VIRUS) {
            AppSettings.setVirusWhiteList(list);
          }
          target.finish();
        }
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AppSelectActivity target = activity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;

    target.imBack = null;
    target.tvToolbar = null;
    target.rcvApp = null;
    target.mGoogleProgressBar = null;
    target.tvContent = null;
    target.imActionToolbar = null;

    // Uses the binder's own reference, since imActionToolbar was already cleared above.
    menuToolbarView.setOnClickListener(null);
    menuToolbarView = null;
  }
}
