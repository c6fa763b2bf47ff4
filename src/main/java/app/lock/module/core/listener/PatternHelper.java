/*
 * Sits between LockPatternView and a screen's own pattern listener: it puts the grid back into
 * Correct display mode at the start of each stroke and passes both events on unchanged.
 */
package app.lock.module.core.listener;

import com.belnevio.wifi.lock.widget.LockPatternView;

import java.util.List;

/**
 * Pattern listener of the lock screens: a new stroke takes the grid out of the wrong state, and
 * every event goes on to the screen's patternCallback.
 */
public class PatternHelper implements LockPatternView.OnPatternListener {
    public LockPatternView view;
    public LockPatternView.OnPatternListener patternCallback;

    public PatternHelper(LockPatternView view) {
        this.view = view;
    }

    @Override
    public void onPatternStart() {
        view.setDisplayMode(LockPatternView.DisplayMode.Correct);
        // patternCallback is used without a null check, so it must be assigned before the first
        // stroke.
        patternCallback.onPatternStart();
    }

    @Override
    public void onPatternDetected(List<LockPatternView.Cell> pattern) {
        patternCallback.onPatternDetected(pattern);
    }
}
