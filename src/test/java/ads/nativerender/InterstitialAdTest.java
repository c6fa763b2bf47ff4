/*
 * Drives one home-placement interstitial from load to close through the SDK bridge. It checks the
 * impression counter, the close listener and the logged event ids.
 */
package ads.nativerender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ad.bridge.AdSdkBridge;
import app.config.remote.ad.placement.AdIds;
import app.util.AppSettings;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.ViewGroup;

import com.umeng.commonsdk.UMConfigure;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePalApplication;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = LitePalApplication.class)
public class InterstitialAdTest {
    @Test
    public void interstitialShowsCountsTheImpressionAndReportsClickAndClose() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppSettings.init(activity);
        UMConfigure.logEnabled = true;
        AdImpressCounter.adsImpressNum = -1;
        AdSdkBridge.init(activity, "YOUR_APP_ID", "YOUR_APP_KEY");
        InterstitialAd ad = new InterstitialAd(activity, AdIds.homeInterstitial());
        // An array holds the count because the lambda can only capture effectively final locals.
        final int[] closed = {0};
        ad.closeListener = () -> closed[0]++;

        ad.loadAd();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ad.showAd());
        assertEquals(1, AdImpressCounter.getAdsImpressNum());

        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog's content view holds one frame. Its child 0 is clicked as the ad and child 1
        // as the close control.
        ViewGroup frame = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        frame.getChildAt(0).performClick();
        frame.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, closed[0]);
        // The close click logs no event of its own; only closeListener records it, which is why
        // the list ends with the click.
        assertEquals(Arrays.asList("intertial_home_impress", "ad_show_not_baidu", "ad_show_total", "intertial_home_click"),
                BannerAdLoaderTest.events());
    }
}
