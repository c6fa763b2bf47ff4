/*
 * Robolectric tests that drive BannerAdLoader through PlaceholderNetwork, once with fill and once
 * with no fill, checking visibility and the analytics events it logs. Setup builds the banner the
 * way the home screen does: a container set as the activity content, with the hidden banner view
 * inside it. Setup also enables UMConfigure logging, and events() reads back each message logged
 * under the MobclickAgent tag; the other ad tests reuse events().
 */
package ads.nativerender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import ad.bridge.PlaceholderNetwork;
import app.util.AppSettings;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.umeng.commonsdk.UMConfigure;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePalApplication;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = LitePalApplication.class)
public class BannerAdLoaderTest {
    Activity activity;
    BannerAdLoader loader;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppSettings.init(activity);
        UMConfigure.logEnabled = true;
        PlaceholderNetwork.noFill = false;
        // as FragmentHome.refreshBannerAd does it
        loader = new BannerAdLoader(activity, "YOUR_BANNER_PLACEMENT_ID_1");
        loader.container = new FrameLayout(activity);
        activity.setContentView(loader.container);
        loader.container.addView(loader.bannerView);
        loader.bannerView.setVisibility(View.GONE);
    }

    /** Umeng events reported so far. */
    static List<String> events() {
        List<String> ids = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MobclickAgent")) {
            // Keeps only the first space-separated word of each message, which the assertions
            // compare with event ids.
            ids.add(item.msg.split(" ")[0]);
        }
        return ids;
    }

    @Test
    public void bannerShowsAndReportsShowClickAndClose() {
        loader.bannerView.loadAd();
        // Idling the main looper runs the posted load and its callbacks before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, loader.bannerView.getVisibility());
        assertEquals(Arrays.asList("atbanner_home_show", "ad_show_not_baidu", "ad_show_total"), events());

        // Child 0 is clicked as the ad body and child 1 as its close control, going by the events
        // each click logs. Closing removes the banner from its container.
        loader.bannerView.getChildAt(0).performClick();
        loader.bannerView.getChildAt(1).performClick();
        assertEquals(Arrays.asList("atbanner_home_click", "atbanner_home_close"), events().subList(3, 5));
        assertNull(loader.bannerView.getParent());
    }

    @Test
    public void noFillReachesTheFailureCallback() {
        PlaceholderNetwork.noFill = true;
        // A recent lastLoadTime is set first, so the later check proves the failure path reset it
        // to 0.
        loader.lastLoadTime = System.currentTimeMillis();
        loader.bannerView.loadAd();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, loader.lastLoadTime);
        assertEquals(View.GONE, loader.bannerView.getVisibility());
        assertEquals(0, events().size());
    }
}
