/*
 * Lists the create-pattern stages, each with a string resource id for its header and a flag for
 * whether the grid takes input. Only ChoiceConfirmed turns input off.
 */
package com.belnevio.wifi.lock.model;

import com.belnevio.wifi.R;

/**
 * Steps of drawing a new pattern: each gives the tip shown and whether the grid takes input.
 */
public enum LockStage {
    Introduction(R.string.lock_stage_introduction, true),
    ChoiceTooShort(R.string.lock_stage_too_short, true),
    NeedToConfirm(R.string.lock_stage_need_to_confirm, true),
    ConfirmWrong(R.string.lock_stage_confirm_wrong, true),
    ChoiceConfirmed(R.string.lock_stage_confirmed, false);

    /**
     * A string resource id, not the text itself.
     */
    public final int headerMessage;
    public final boolean patternEnabled;

    LockStage(int headerMessage, boolean patternEnabled) {
        this.headerMessage = headerMessage;
        this.patternEnabled = patternEnabled;
    }
}
