/*
 * Screen where the user draws the stored pattern to unlock. initViews looks up the pattern view
 * and the more button. initData depends on both being set: it creates a GestureUnlockPresenter,
 * reads the locked package name and the launch source from the intent, and attaches a popup menu
 * to the more button. It then sends pattern touches through a PatternHelper to an
 * UnlockPatternCallback, with tactile feedback turned on.
 */
package com.belnevio.wifi.lock.activities.lock;

import app.lock.module.core.callback.pattern.UnlockPatternCallback;
import app.lock.module.core.listener.PatternHelper;
import app.lock.module.core.unlock.GestureUnlockPresenter;
import app.lock.module.core.util.PatternStorage;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.PopupMenu;

import androidx.annotation.NonNull;

import com.belnevio.wifi.R;
import com.belnevio.wifi.lock.activities.setting.SecuritySettingActivity;
import com.belnevio.wifi.lock.base.BaseLockActivity;
import com.belnevio.wifi.lock.widget.LockPatternView;

public class GestureSelfUnlockLockActivity extends BaseLockActivity {
    public LockPatternView patternView;
    public int attempts = 0;
    public GestureUnlockPresenter presenter;
    public PatternStorage patternStorage;
    public PatternHelper patternHelper;

    @NonNull
    public Runnable resetRunnable = new Runnable() {
        @Override
        public void run() {
            patternView.clearPattern();
        }
    };
    public String packageName;
    public String fromSource;
    public ImageView moreButton;

    @Override
    public int getLayoutId() {
        return R.layout.activity_lock_gesture_self_unlock;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        patternView = findViewById(R.id.unlock_lock_view);
        moreButton = findViewById(R.id.btn_more);

    }

    @Override
    public void initAction() {

    }

    @Override
    public void initData() {
        presenter = new GestureUnlockPresenter(this);
        // getStringExtra returns null when the launching intent carries no such extra, so both
        // fields can be null.
        packageName = getIntent().getStringExtra("lock_package_name");
        fromSource = getIntent().getStringExtra("lock_from");

        moreButton.setOnClickListener(v -> {
            PopupMenu popupMenu = new PopupMenu(this, moreButton);
            popupMenu.getMenuInflater().inflate(R.menu.unlock_menu, popupMenu.getMenu());
            // The listener ignores which item was chosen, so any entry in unlock_menu opens the
            // security settings in forgot-password mode.
            popupMenu.setOnMenuItemClickListener(item -> {
                SecuritySettingActivity.start(this, SecuritySettingActivity.TYPE_OPEN.FORGOT_PASS);
                return true;
            });
            popupMenu.show();
        });

        patternStorage = new PatternStorage(this);
        // The helper is bound to patternView, so this must run after initViews has found the view.
        // The callback is set on the helper before the helper becomes the view's listener.
        patternHelper = new PatternHelper(patternView);
        patternHelper.patternCallback = new UnlockPatternCallback(this);
        patternView.setOnPatternListener(patternHelper);
        patternView.setTactileFeedbackEnabled(true);
    }
}
