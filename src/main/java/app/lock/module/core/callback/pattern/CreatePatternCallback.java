/*
 * Connects the create screen's grid to its presenter. A new stroke cancels any pending clear, and
 * a finished pattern is handed over together with the activity's current first pattern and stage.
 */
package app.lock.module.core.callback.pattern;

import com.belnevio.wifi.lock.activities.lock.GestureCreateLockActivity;
import com.belnevio.wifi.lock.widget.LockPatternView;

import java.util.List;

public class CreatePatternCallback implements LockPatternView.OnPatternListener {
    public GestureCreateLockActivity activity;

    public CreatePatternCallback(GestureCreateLockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPatternStart() {
        // A clear still pending from a wrong pattern would wipe the one being drawn.
        activity.patternView.removeCallbacks(activity.clearPatternRunnable);
    }

    @Override
    public void onPatternDetected(List<LockPatternView.Cell> pattern) {
        // The activity's fields are read at each detection, so they must already reflect the
        // previous step when the presenter decides the next stage.
        activity.presenter.onPatternDetected(pattern, activity.chosenPattern, activity.stage);
    }
}
