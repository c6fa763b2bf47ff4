/*
 * Robolectric tests of SplashAd over the placeholder network, with a listener that records each
 * callback as a string. load() initialises the bridge, builds an ad, runs SplashTimerTask to start
 * loading and waits for the first event. One test shows, clicks and dismisses a filled ad; the
 * other turns on no-fill and expects only a failure. The @After resets the static no-fill flag so
 * it does not leak into the other test.
 */
package app.ads.splash.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ad.bridge.AdInfo;
import ad.bridge.AdResult;
import ad.bridge.AdSdkBridge;
import ad.bridge.PlaceholderNetwork;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.anythink.network.toutiao.TTATRequestInfo;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class SplashAdTest {
    final List<String> events = new ArrayList<>();
    final SplashListener listener = new SplashListener() {
        public void onAdShown(AdInfo info) { events.add("shown " + info.networkName); }
        public void onAdClicked(AdInfo info) { events.add("clicked"); }
        public void onAdDismissed(AdInfo info) { events.add("dismissed"); }
        // The two-argument dismissal is recorded as "deeplink" to tell it apart from the plain
        // one; neither test expects it.
        public void onAdDismissed(AdInfo info, boolean byUser) { events.add("deeplink"); }
        public void onAdLoaded() { events.add("loaded"); }
        public void onAdFailed(AdResult error) { events.add("failed " + error.getCode()); }
    };

    @After
    public void fill() {
        PlaceholderNetwork.noFill = false;
    }

    SplashAd load(Activity activity) throws Exception {
        AdSdkBridge.init(activity, "app_id", "app_key");
        // The placement id is "splash_" plus the flag, giving splash_false for the fill test and
        // splash_true for the no-fill one.
        SplashAd ad = new SplashAd(activity, "splash_" + PlaceholderNetwork.noFill, new TTATRequestInfo("app", "slot", false), listener, 10000);
        new SplashTimerTask(ad).run();
        await(1);
        return ad;
    }

    /**
     * Waits until at least count events have arrived, idling the main looper and sleeping 10 ms
     * per try, for at most 200 tries. On timeout it returns silently, so the next assertion
     * reports the shortfall.
     */
    void await(int count) throws Exception {
        for (int i = 0; i < 200 && events.size() < count; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void placeholderSplashIsShownClickedAndDismissed() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        SplashAd ad = load(activity);
        assertTrue(ad.adapter.isReady());
        ad.show(activity, container);
        await(2);
        // The shown splash is the container's first child. Its child 0 is clicked as the ad and
        // child 1 as the control that dismisses it.
        ViewGroup shown = (ViewGroup) container.getChildAt(0);
        shown.getChildAt(0).performClick();
        shown.getChildAt(1).performClick();
        await(4);
        assertEquals("[loaded, shown Pangle, clicked, dismissed]", events.toString());
        // Dismissal also removes the splash view from the container.
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void noFillReachesOnAdFailed() throws Exception {
        PlaceholderNetwork.noFill = true;
        SplashAd ad = load(Robolectric.buildActivity(Activity.class).setup().get());
        assertEquals("[failed 4001]", events.toString());
        assertFalse(ad.adapter.isReady());
    }
}
