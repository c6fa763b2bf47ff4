package app.junk.listener;

import ads.nativerender.InterstitialAd;

import com.belnevio.wifi.screen.junkfile.JunkFileActivity;
import com.belnevio.wifi.utils.Config;

public class JunkCloseCallback implements InterstitialAd.CloseCallback {

    public final JunkFileActivity activity;

    public JunkCloseCallback(JunkFileActivity junkFileActivity) {
        this.activity = junkFileActivity;
    }

    /**
     * Clears screenVisible first, then opens the same junk-files result screen used when no ad could
     * be shown.
     */
    @Override
    public void onClose() {
        activity.screenVisible = false;
        activity.startResultScreen(Config.FUNCTION.JUNK_FILES);
        activity.finish();
    }
}
