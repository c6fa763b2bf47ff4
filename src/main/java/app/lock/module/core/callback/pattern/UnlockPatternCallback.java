/*
 * Connects the unlock screen's grid to GestureUnlockPresenter: a new stroke cancels the pending
 * reset, and each finished pattern goes to the presenter to be checked.
 */
package app.lock.module.core.callback.pattern;

import com.belnevio.wifi.lock.activities.lock.GestureSelfUnlockLockActivity;
import com.belnevio.wifi.lock.widget.LockPatternView;

import java.util.List;

public class UnlockPatternCallback implements LockPatternView.OnPatternListener {
    public GestureSelfUnlockLockActivity activity;

    public UnlockPatternCallback(GestureSelfUnlockLockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPatternStart() {
        // A clear still pending from a wrong pattern would wipe the one being drawn.
        activity.patternView.removeCallbacks(activity.resetRunnable);
    }

    @Override
    public void onPatternDetected(List<LockPatternView.Cell> pattern) {
        // Only the drawn cells are passed on; the presenter reads the saved pattern itself.
        activity.presenter.onPatternDetected(pattern);
    }
}
