/*
 * Keeps the app-lock list behind the pattern. initData starts either the unlock or the create
 * screen. Its result comes back through onActivityResult to onResult(boolean). On success,
 * CommLockInfoManager loads the launcher apps and calls onResult(List), which fills a
 * multiple-choice list. Each tap saves that row's new state at once.
 */
package com.belnevio.wifi.lock.activities.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.Nullable;

import app.lock.module.core.util.PatternStorage;
import app.wifi.tools.lock.pattern.callback.LockListCallback;

import com.belnevio.wifi.R;
import com.belnevio.wifi.lock.activities.lock.GestureCreateLockActivity;
import com.belnevio.wifi.lock.activities.lock.GestureSelfUnlockLockActivity;
import com.belnevio.wifi.lock.base.BaseLockActivity;
import com.belnevio.wifi.lock.model.CommLockInfo;
import com.belnevio.wifi.lock.model.CommLockInfoManager;
import com.belnevio.wifi.lock.service.LockService;

import java.util.ArrayList;
import java.util.List;

/**
 * Entry of the app lock. The first time it has a pattern drawn, later the saved one asked for;
 * once that succeeds it lists the apps, and a tick locks or unlocks one at once.
 */
public class SplashLockActivity extends BaseLockActivity implements LockListCallback, AdapterView.OnItemClickListener {
    public ListView appList;
    /**
     * Kept in the same order as the list rows, so one position indexes both.
     */
    public List<CommLockInfo> apps;
    public CommLockInfoManager lockInfoManager;

    @Override
    public int getLayoutId() {
        return R.layout.activity_lock_main;
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        appList = findViewById(R.id.lock_app_list);
        // In multiple-choice mode the ListView keeps each row's checked state, which onItemClick
        // reads.
        appList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        lockInfoManager = new CommLockInfoManager(this);
    }

    @Override
    public void initAction() {
        appList.setOnItemClickListener(this);
    }

    @Override
    public void initData() {
        if (new PatternStorage(this).isPatternSet()) {
            // Both screens use request code 1, and every result goes to onResult whatever its
            // code.
            startActivityForResult(new Intent(this, GestureSelfUnlockLockActivity.class), 1);
        } else {
            startActivityForResult(new Intent(this, GestureCreateLockActivity.class), 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK lets the user in; Back or cancel gives another code, and the activity
        // finishes.
        onResult(resultCode == RESULT_OK);
    }

    /**
     * The pattern step's outcome: the list opens only after a pattern was saved or drawn right.
     */
    @Override
    public void onResult(boolean allow) {
        if (allow) {
            // loadAppInfos calls onResult(List) before it returns, so the list is filled before
            // the service starts.
            lockInfoManager.loadAppInfos(this);
            startService(new Intent(this, LockService.class));
        } else {
            finish();
        }
    }

    @Override
    public void onResult(List<CommLockInfo> apps) {
        this.apps = apps;
        List<String> names = new ArrayList<>();
        for (CommLockInfo info : apps) {
            names.add(info.appName);
        }
        // The names are added in the same order as apps, so row i shows apps[i].
        appList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
        for (int i = 0; i < apps.size(); i++) {
            // Rows start ticked for apps already stored as locked.
            appList.setItemChecked(i, apps.get(i).isLocked);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CommLockInfo info = apps.get(position);
        // The ListView toggles the row's check before calling this, so isItemChecked gives the new
        // state.
        info.isLocked = appList.isItemChecked(position);
        // Saved at once, with nothing to confirm.
        lockInfoManager.setLocked(info);
    }
}
