/*
 * Drives pattern creation as a small state machine over LockStage. onPatternDetected picks the
 * next stage from the drawn pattern and the current stage, and updateStage applies it to the view.
 * A first pattern shorter than MIN_PATTERN_CELLS is rejected, a valid one is stored and must be
 * drawn again, and a matching second draw saves it.
 */
package app.lock.module.core.gesture.presenter;

import android.content.Context;

import app.lock.module.core.gesture.contract.GestureCreateView;

import com.belnevio.wifi.R;
import com.belnevio.wifi.lock.model.LockStage;
import com.belnevio.wifi.lock.widget.LockPatternView;

import java.util.ArrayList;
import java.util.List;

/**
 * Moves the create screen through the LockStage steps: a first pattern of at least four dots, then
 * the same pattern again, which is then saved.
 */
public class GestureCreatePresenter {
    public static final int MIN_PATTERN_CELLS = 4;

    public Context context;
    public GestureCreateView view;

    public GestureCreatePresenter(Context context, GestureCreateView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * Every stage first gets the stage, tip text and grid state from its LockStage fields; only
     * the listed stages add a step, and any other stage gets just those common updates.
     */
    public void updateStage(LockStage stage) {
        view.setStage(stage);
        view.setTipText(stage.headerMessage);
        // The display mode is always set back to Correct here, and only the two wrong stages then
        // call onPatternWrong.
        view.setPatternEnabled(stage.patternEnabled, LockPatternView.DisplayMode.Correct);
        switch (stage) {
            case Introduction:
                view.resetChosenPattern();
                break;
            case ChoiceTooShort:
            case ConfirmWrong:
                view.onPatternWrong();
                break;
            case NeedToConfirm:
                view.clearPattern();
                break;
            case ChoiceConfirmed:
                view.showTip(context.getString(R.string.lock_pattern_saved), true);
                view.savePattern();
                break;
        }
    }

    public void onPatternDetected(List<LockPatternView.Cell> pattern, List<LockPatternView.Cell> chosenPattern, LockStage stage) {
        if (stage == LockStage.NeedToConfirm || stage == LockStage.ConfirmWrong) {
            // List.equals compares element by element in order, so the same dots drawn in another
            // order give ConfirmWrong; the next attempt is again compared against the same first
            // pattern.
            updateStage(pattern.equals(chosenPattern) ? LockStage.ChoiceConfirmed : LockStage.ConfirmWrong);
        } else if (pattern.size() < MIN_PATTERN_CELLS) {
            // For example, 3 dots give ChoiceTooShort; that is not a confirm stage, so the next
            // pattern drawn is taken as a new first pattern.
            updateStage(LockStage.ChoiceTooShort);
        } else {
            // A copy is stored so the first pattern does not share the list the grid passed in.
            view.setChosenPattern(new ArrayList<>(pattern));
            updateStage(LockStage.NeedToConfirm);
        }
    }
}
