/*
 * Handles a finished unlock attempt for GestureSelfUnlockLockActivity: it compares the pattern
 * through PatternStorage and either releases the locked app or counts a failure.
 */
package app.lock.module.core.unlock;

import android.app.Activity;

import app.lock.module.core.util.ToastUtils;

import com.belnevio.wifi.R;
import com.belnevio.wifi.lock.activities.lock.GestureSelfUnlockLockActivity;
import com.belnevio.wifi.lock.service.LockService;
import com.belnevio.wifi.lock.widget.LockPatternView;

import java.util.List;

/**
 * Checks a drawn pattern against the saved one: the right one closes the unlock screen and leaves
 * its app open, a wrong one shows the wrong state and a tip, and the grid clears a second later.
 */
public class GestureUnlockPresenter {
    public GestureSelfUnlockLockActivity activity;

    public GestureUnlockPresenter(GestureSelfUnlockLockActivity activity) {
        this.activity = activity;
    }

    public void onPatternDetected(List<LockPatternView.Cell> pattern) {
        if (activity.patternStorage.checkPattern(pattern)) {
            // The package is recorded in LockService's static field before finish, so the value is
            // in place when the unlock screen goes away.
            LockService.unlockedPackage = activity.packageName;
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        } else {
            // attempts counts wrong tries for this activity instance and is shown in the tip; on
            // the third miss, 3 is formatted into lock_pattern_wrong.
            activity.attempts++;
            activity.patternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
            ToastUtils.show(activity.getString(R.string.lock_pattern_wrong, activity.attempts));
            // Any earlier pending reset is removed first, so after several quick misses only one
            // reset runs, 1000 ms after the last miss.
            activity.patternView.removeCallbacks(activity.resetRunnable);
            activity.patternView.postDelayed(activity.resetRunnable, 1000);
        }
    }
}
