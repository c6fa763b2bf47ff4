/*
 * Receives pattern lock screen events: drawing start, detection and clearing, stage, count and
 * display changes, messages, and lock, unlock, next, reset or cancel actions.
 */
package app.wifi.tools.lock.pattern.callback;

import com.belnevio.wifi.lock.model.LockStage;
import com.belnevio.wifi.lock.widget.LockPatternView;

import java.util.List;

public interface LockViewCallback {
    void onCancel();
    void onCountChanged(int count);
    void onDisplay(boolean show, LockPatternView.DisplayMode mode);
    void onLock();
    void onMessage(String message, boolean clear);
    void onNext();
    void onPatternCleared();
    void onPatternDetected(List<LockPatternView.Cell> pattern);
    void onPatternStart();
    void onReset();
    void onStageChanged(LockStage stage);
    void onUnlock();
}
