package app.wifi.feature.listener.phoneboost;

import app.wifi.feature.dialog.BoostDialog;

import com.belnevio.wifi.screen.phoneboost.PhoneBoostActivity;

public class LockerAdContainer implements BoostDialog.OnCloseListener {
    public final PhoneBoostActivity activity;

    public LockerAdContainer(PhoneBoostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClose() {
        // resultShown is reset before showResult runs for the current scan type; the activity then
        // finishes.
        activity.resultShown = false;
        activity.showResult(activity.scanType);
        activity.finish();
    }
}
