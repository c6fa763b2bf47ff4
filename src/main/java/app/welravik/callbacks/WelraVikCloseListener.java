/*
 * When the interstitial closes, clears the activity's pending-finish flag, opens the result screen
 * for its current boost function and finishes the activity.
 */
package app.welravik.callbacks;

import ads.nativerender.InterstitialAd;

import com.belnevio.wifi.screen.welravik.WelraVikActivity;

public class WelraVikCloseListener implements InterstitialAd.CloseCallback {

    public final WelraVikActivity activity;

    public WelraVikCloseListener(WelraVikActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClose() {
        activity.pendingFinish = false;
        activity.startResultScreen(activity.boostFunction);
        activity.finish();
    }
}
