/*
 * Loads installed applications on a background thread and splits them by FLAG_SYSTEM into a user
 * group (id 0) and a system group (id 1). Back on the UI thread it builds the adapter and expands
 * the user group. groups is only changed on the UI thread. selectedGroup and selectedChild are
 * read in onActivityResult as the row whose activity was started with request code 1.
 */
package com.belnevio.wifi.screen.appManager;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.appmanager.AppManagerClickListener;
import app.junk.adapter.AppManagerAdapter;
import app.manager.ui.model.AppGroup;
import butterknife.ButterKnife;

import com.belnevio.wifi.R;
import com.belnevio.wifi.screen.BaseActivity;
import com.belnevio.wifi.utils.Config;
import com.belnevio.wifi.widget.AnimatedExpandableListView;
import com.jpardogo.android.googleprogressbar.library.GoogleProgressBar;

import java.util.ArrayList;
import java.util.List;

/**
 * The installed apps in two groups, user apps (with Uninstall) and system apps; a row opens the system's app details.
 */
public class AppManagerActivity extends BaseActivity {
    public AnimatedExpandableListView mRecyclerView;
    public ImageView imBackToolbar;
    public TextView tvToolbar;
    public GoogleProgressBar mGoogleProgressBar;

    public List<AppGroup> groups = new ArrayList<>();
    public int selectedGroup;
    public int selectedChild;
    public AppManagerAdapter adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_manager);
        // The view fields are never assigned with findViewById in this class, so they depend on
        // this bind call.
        ButterKnife.bind(this);
        tvToolbar.setText(Config.FUNCTION.APP_MANAGER.title);
        mGoogleProgressBar.setVisibility(View.VISIBLE);
        new Thread(() -> {
            PackageManager pm = getPackageManager();
            AppGroup user = new AppGroup(0, getString(R.string.app_manager_user_apps));
            AppGroup system = new AppGroup(1, getString(R.string.app_manager_system_apps));
            for (ApplicationInfo info : pm.getInstalledApplications(0)) {
                // This app is left out of both groups.
                if (info.packageName.equals(getPackageName())) continue;
                ((info.flags & ApplicationInfo.FLAG_SYSTEM) == 0 ? user : system).apps.add(info);
            }
            runOnUiThread(() -> {
                for (AppGroup group : new AppGroup[]{user, system}) {
                    // size mirrors apps.size() and must be set again after every change to apps,
                    // as onActivityResult does.
                    group.size = group.apps.size();
                    groups.add(group);
                }
                adapter = new AppManagerAdapter(this, groups, new AppManagerClickListener(this));
                mRecyclerView.setAdapter(adapter);
                // Group 0 is the user group, the one opened first.
                mRecyclerView.expandGroup(0);
                mGoogleProgressBar.setVisibility(View.GONE);
            });
        }).start();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other requests and results that arrive before loading has built the adapter.
        if (requestCode != 1 || adapter == null) return;
        AppGroup group = groups.get(selectedGroup);
        try {
            // A NameNotFoundException here means the package is gone, so its row is dropped; a
            // package that still exists leaves the list as it was.
            getPackageManager().getApplicationInfo(group.apps.get(selectedChild).packageName, 0);
        } catch (PackageManager.NameNotFoundException gone) {
            group.apps.remove(selectedChild);
            group.size = group.apps.size();
            adapter.notifyDataSetChanged();
        }
    }
}
