/*
 * Screen where the user draws a new unlock pattern. Touches on the LockPatternView go to a
 * PatternHelper, which passes them to a CreatePatternCallback. A GestureCreatePresenter runs the
 * steps and calls back into this activity through GestureCreateView, setting the stage, tips, the
 * chosen pattern, wrong-draw feedback and the final save. The current stage and any chosen pattern
 * are kept in the saved state, so a recreated activity resumes at the same step. savePattern
 * stores the pattern, returns RESULT_OK and finishes.
 */
package com.belnevio.wifi.lock.activities.lock;

import app.lock.module.core.callback.pattern.CreatePatternCallback;
import app.lock.module.core.gesture.contract.GestureCreateView;
import app.lock.module.core.gesture.presenter.GestureCreatePresenter;
import app.lock.module.core.listener.PatternHelper;
import app.lock.module.core.util.PatternStorage;
import app.lock.module.core.util.ToastUtils;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belnevio.wifi.R;
import com.belnevio.wifi.lock.base.BaseLockActivity;
import com.belnevio.wifi.lock.model.LockStage;
import com.belnevio.wifi.lock.widget.LockPatternView;

import java.util.List;

public class GestureCreateLockActivity extends BaseLockActivity implements View.OnClickListener, GestureCreateView {

    public TextView tipText;
    public LockPatternView patternView;
    @Nullable
    public List<LockPatternView.Cell> chosenPattern = null;
    public GestureCreatePresenter presenter;
    public LockStage stage = LockStage.Introduction;
    public PatternHelper patternHelper;
    public PatternStorage patternStorage;

    /**
     * Kept as one shared instance so that onPatternWrong can cancel a clear that is already queued
     * before it posts a new one.
     */
    @NonNull
    public Runnable clearPatternRunnable = new Runnable() {
        public void run() {
            patternView.clearPattern();
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_lock_gesture;
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        tipText = findViewById(R.id.lock_tip);
        patternView = findViewById(R.id.lock_pattern_view);
        presenter = new GestureCreatePresenter(this, this);
        patternStorage = new PatternStorage(this);
        patternHelper = new PatternHelper(patternView);
        patternHelper.patternCallback = new CreatePatternCallback(this);
        patternView.setOnPatternListener(patternHelper);
        patternView.setTactileFeedbackEnabled(true);

        // A fresh launch starts at Introduction. A recreated activity restores its pattern and
        // stage instead, and hands the stage to the presenter so the screen is shown again for
        // that step.
        if (savedInstanceState == null) {
            presenter.updateStage(LockStage.Introduction);
        } else {
            String patternChars = savedInstanceState.getString("chosenPattern");
            if (patternChars != null) {
                chosenPattern = PatternStorage.stringToPattern(patternChars);
            }
            // getInt returns 0 when the key is missing, which picks values()[0]. The index is only
            // valid while LockStage keeps the ordering that onSaveInstanceState used when it
            // stored stage.ordinal().
            int uiStage = savedInstanceState.getInt("uiStage");
            presenter.updateStage(LockStage.values()[uiStage]);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The pattern is written only when one exists, so after a restore chosenPattern stays null
        // unless a pattern had been chosen.
        if (chosenPattern != null) {
            outState.putString("chosenPattern", PatternStorage.patternToString(chosenPattern));
        }
        outState.putInt("uiStage", stage.ordinal());
    }

    @Override
    public void onClick(View v) {

    }


    @Override
    public void onRetry() {

    }

    @Override
    public void onConfirm() {

    }

    @Override
    public void clearPattern() {
        patternView.clearPattern();
    }

    /**
     * Only records the stage. This is the value that onSaveInstanceState stores as uiStage.
     */
    @Override
    public void setStage(LockStage stage) {
        this.stage = stage;
    }

    @Override
    public void initAction() {

    }

    @Override
    public void resetPattern() {
        patternView.clearPattern();

    }

    @Override
    public void initData() {

    }

    @Override
    public void savePattern() {
        // Saves whatever setChosenPattern last stored, so the presenter must set the pattern
        // before it calls this method.
        patternStorage.savePattern(chosenPattern);

        patternView.clearPattern();
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void showTip(String message, boolean showAsToast) {
        if (showAsToast) {
            ToastUtils.show(message);
        } else {
            tipText.setText(message);
        }
    }

    @Override
    public void setTipText(int messageId) {
        tipText.setText(messageId);
    }

    @Override
    public void setPatternEnabled(boolean enabled, LockPatternView.DisplayMode displayMode) {
        // Input is switched by writing the view's field directly, and the display mode is then set
        // separately.
        patternView.inputEnabled = enabled;
        patternView.setDisplayMode(displayMode);
    }

    @Override
    public void setChosenPattern(List<LockPatternView.Cell> pattern) {
        this.chosenPattern = pattern;

    }

    @Override
    public void resetChosenPattern() {
        chosenPattern = null;
        patternView.clearPattern();
    }

    @Override
    public void onPatternWrong() {
        // Example: two wrong draws 400 ms apart. The second call removes the first queued clear,
        // so the pattern stays marked wrong until 1000 ms after the second draw, about 1400 ms
        // after the first.
        patternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
        patternView.removeCallbacks(clearPatternRunnable);
        patternView.postDelayed(clearPatternRunnable, 1000);
    }

}
