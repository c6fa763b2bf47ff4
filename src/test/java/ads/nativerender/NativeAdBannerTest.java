/*
 * Checks the hand-off from NativeAdCache to NativeAdBanner. A result-screen native ad is preloaded
 * into the cache and taken by the banner, which empties the cache, counts one impression, and logs
 * impression, show and click events. The close button then detaches the ad view.
 */
package ads.nativerender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import app.config.remote.ad.placement.AdIds;
import app.util.AppSettings;

import android.app.Activity;
import android.os.Looper;
import android.widget.RelativeLayout;

import com.umeng.commonsdk.UMConfigure;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePalApplication;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = LitePalApplication.class)
public class NativeAdBannerTest {
    @Test
    public void preloadedNativeAdShowsCountsTheImpressionAndReportsClickAndClose() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppSettings.init(activity);
        UMConfigure.logEnabled = true;
        AdImpressCounter.adsImpressNum = -1;
        RelativeLayout container = new RelativeLayout(activity);
        activity.setContentView(container);

        // the screen before preloads the ad, the result screen shows it
        NativeAdCache.getInstance().loadAd(AdIds.nativeResult(), 10, 16, 600);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(NativeAdCache.getInstance().loaded);
        // The banner is built with the same placement and numeric arguments as the preload.
        NativeAdBanner banner = new NativeAdBanner(activity, container, AdIds.nativeResult(), 10, 16, 600);
        banner.loadAd();
        // Loading through the banner takes the cached ad and clears loaded at once, before any
        // looper idle.
        assertFalse(NativeAdCache.getInstance().loaded);
        // the impression is counted on a worker thread, then reported on the main thread
        for (int i = 0; i < 200 && AdImpressCounter.getAdsImpressNum() == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, AdImpressCounter.getAdsImpressNum());

        banner.adPanel.clickViews.get(0).performClick();
        // The two show events appear here in the opposite order from the banner and interstitial
        // tests.
        assertEquals(Arrays.asList("native_result_impress", "ad_show_total", "ad_show_not_baidu", "native_result_click"),
                BannerAdLoaderTest.events());
        banner.closeButton.performClick();
        assertNull(banner.adView.getParent());
    }
}
