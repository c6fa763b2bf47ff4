/*
 * Stop hook of the junk cleaning screen. When the cleaning run has finished, it either opens the
 * results right away or leaves them to follow the interstitial the activity has just shown.
 */
package app.junk.listener;

import app.main.tools.clean.CleanController;
import app.ads.nativead.listener.Stoppable;

import com.belnevio.wifi.cleanjunk.CleanJunkState;
import com.belnevio.wifi.screen.junkfile.JunkFileActivity;
import com.belnevio.wifi.utils.Config;

public class JunkCleanDoneListener implements Stoppable {
    public final JunkFileActivity activity;

    public JunkCleanDoneListener(JunkFileActivity junkFileActivity) {
        this.activity = junkFileActivity;
    }

    /**
     * Both flags are set on every stop. The ad or result step runs only when the cleaning state is
     * CLEAN_FINISHED.
     */
    @Override
    public void onStop() {
        // Both are set before the state check, so they also hold when the stop arrives while
        // cleaning is still running.
        this.activity.scanDone = true;
        this.activity.finishAfterClean = true;
        if (CleanController.getInstance().state == CleanJunkState.CLEAN_FINISHED) {
            // Without a shown ad, the results open now. Otherwise screenVisible marks them as pending.
            if (activity.interstitialAd == null || !activity.interstitialAd.showAd()) {
                activity.startResultScreen(Config.FUNCTION.JUNK_FILES);
                // The junk screen is closed after the results start, so back from the results does
                // not return to it.
                activity.finish();
                return;
            }
            activity.screenVisible = true;
        }
    }
}
