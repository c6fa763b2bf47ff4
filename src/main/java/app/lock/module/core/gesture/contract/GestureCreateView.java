/*
 * Methods the create-pattern presenter calls on its screen to move between stages: changing the
 * tip, enabling or disabling the grid, storing or resetting the first pattern, and saving the
 * confirmed one.
 */
package app.lock.module.core.gesture.contract;

import com.belnevio.wifi.lock.model.LockStage;
import com.belnevio.wifi.lock.widget.LockPatternView;

import java.util.List;

/**
 * What the create-pattern presenter asks of its screen.
 */
public interface GestureCreateView {
    void onRetry();

    void onConfirm();

    void clearPattern();

    void setStage(LockStage stage);

    void resetPattern();

    void savePattern();

    void showTip(String message, boolean showAsToast);

    void setTipText(int messageId);

    void setPatternEnabled(boolean enabled, LockPatternView.DisplayMode displayMode);

    void setChosenPattern(List<LockPatternView.Cell> pattern);

    void resetChosenPattern();

    void onPatternWrong();
}
