/*
 * Opens LockerNativeAdFragment in a FragmentActivity over the placeholder network and checks the
 * lock-screen ad. With fill, it counts one impression and hides the loading panel; a tap on
 * tab_panel sets shouldDelayClose, and close_locker finishes the activity. With no fill, the
 * fragment sets adLoadFailed. The @After clears the static no-fill flag.
 */
package app.base.lib.nativerender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ad.bridge.PlaceholderNetwork;
import ads.nativerender.AdImpressCounter;
import app.util.AppSettings;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.belnevio.wifi.R;
import com.belnevio.wifi.screen.locker.LockerNativeAdFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class LockerAdContainerTest {
    FragmentActivity activity;
    LockerNativeAdFragment page;

    @After
    public void fill() {
        PlaceholderNetwork.noFill = false;
    }

    void open() throws Exception {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AppSettings.init(activity);
        page = new LockerNativeAdFragment();
        // commitNow attaches the fragment synchronously, so it is in place before polling starts.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // Stops when either flag is set, or after 200 tries of about 10 ms each.
        for (int i = 0; i < 200 && !page.adLoaded && !page.adLoadFailed; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void lockScreenAdIsShownCountedClickedAndClosed() throws Exception {
        // The counter is static and read before opening, so the check is relative to whatever
        // earlier tests left.
        int before = AdImpressCounter.getAdsImpressNum();
        open();
        for (int i = 0; i < 200 && AdImpressCounter.getAdsImpressNum() == before; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(before + 1, AdImpressCounter.getAdsImpressNum());
        assertEquals(android.view.View.GONE, page.lockadsLoadingPanel.getVisibility());
        page.adContainer.adView.findViewById(R.id.tab_panel).performClick();
        assertTrue(page.shouldDelayClose);
        page.adContainer.adView.findViewById(R.id.close_locker).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void noFillMarksTheAdFailed() throws Exception {
        PlaceholderNetwork.noFill = true;
        open();
        assertTrue(page.adLoadFailed);
    }
}
