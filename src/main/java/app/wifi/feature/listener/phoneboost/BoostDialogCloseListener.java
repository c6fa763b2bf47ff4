/*
 * Reacts to the boost dialog closing by sending the phone boost activity on to its result screen.
 */
package app.wifi.feature.listener.phoneboost;

import app.wifi.feature.dialog.BoostDialog;

import com.belnevio.wifi.screen.phoneboost.PhoneBoostActivity;

public class BoostDialogCloseListener implements BoostDialog.OnCloseListener {
    /**
     * onClose reads and writes this activity's public state, so it must be the screen that showed
     * the dialog.
     */
    public final PhoneBoostActivity activity;

    public BoostDialogCloseListener(PhoneBoostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClose() {
        // resultShown is reset before the result screen opens for the current scan type; the activity then
        // finishes.
        activity.resultShown = false;
        activity.startResultScreen(activity.scanType);
        activity.finish();
    }
}
