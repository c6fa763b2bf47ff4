/*
 * Turns the screen on through the receivers of a freshly created ServiceManager and checks the
 * InfoLockerActivity this opens. Page 1 of the locker pager holds the info feed and its tabs, and
 * page 0 holds a native ad whose load state decides what sliding there does. The static
 * PlaceholderNetwork.noFill decides whether the ad loads, and the @After hook resets it. screenOn
 * waits for the ad fragment to settle on loaded or failed, so each test starts from a known ad
 * state.
 */
package com.belnevio.wifi.screen.locker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ad.bridge.PlaceholderNetwork;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.baidu.mobads.sdk.api.CpuAdView;
import com.belnevio.wifi.R;
import com.belnevio.wifi.screen.main.info.FragmentInfo;
import com.belnevio.wifi.screen.main.info.TabInfoFragment;
import com.belnevio.wifi.service.ServiceManager;

import defpackage.ScreenMonitor;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InfoLockerActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void fill() {
        PlaceholderNetwork.noFill = false;
    }

    private InfoLockerActivity screenOn() throws Exception {
        // The locker stays off on the default channel (wlk-2).
        Bundle channel = new Bundle();
        channel.putString("UMENG_CHANNEL", "huawei");
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = channel;
        // Clearing the static instance lets the new ServiceManager set up a monitor that sees this
        // broadcast.
        ScreenMonitor.instance = null;
        Robolectric.buildService(ServiceManager.class).create();
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        // Idling delivers the SCREEN_ON broadcast on the main looper before the started activity
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(InfoLockerActivity.class.getName(), intent.getComponent().getClassName());
        InfoLockerActivity activity = Robolectric.buildActivity(InfoLockerActivity.class, intent).setup().get();
        // Waits up to 200 rounds of 10 ms for the ad to either load or fail, and returns in both
        // cases.
        for (int i = 0; i < 200 && !activity.adFragment.adLoaded && !activity.adFragment.adLoadFailed; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return activity;
    }

    @Test
    public void screenOnOpensTheInfoPageWithFeedTabsAndTheNativeAd() throws Exception {
        InfoLockerActivity activity = screenOn();
        ViewPager pager = activity.findViewById(R.id.locker_pager);
        assertEquals(1, pager.getCurrentItem());
        // FragmentPagerAdapter tags each page "android:switcher:<pager id>:<position>", so this
        // tag finds the page-1 fragment.
        FragmentInfo info = (FragmentInfo) activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.locker_pager + ":1");
        assertEquals(15, info.tabLayout.getTabCount());
        assertEquals(View.VISIBLE, info.slideUnlock.getVisibility());
        TabInfoFragment tab = (TabInfoFragment) info.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager_info + ":0");
        // Once the first tab has loaded, its feed view is a CpuAdView with exactly one child and
        // the progress bar is hidden.
        assertTrue(tab.adView instanceof CpuAdView && tab.adView.getChildCount() == 1);
        assertEquals(View.GONE, tab.progressBar.getVisibility());
        // Seen again 31 minutes later: the fresh feed takes the old one's place.
        tab.lastContentTime -= 31 * 60 * 1000L;
        tab.setUserVisibleHint(true);
        assertEquals(2, tab.mContainer.getChildCount());
        assertSame(tab.adView, tab.mContainer.getChildAt(1));

        assertTrue(activity.adFragment.adLoaded);
        // The ad view is already attached while the pager still shows page 1.
        assertTrue(activity.adFragment.adContainer.adView.isAttachedToWindow());
        // Sliding to the loaded ad shows it; its close button unlocks.
        pager.setCurrentItem(0);
        assertFalse(activity.isFinishing());
        activity.adFragment.adContainer.adView.findViewById(R.id.close_locker).performClick();
        assertTrue(activity.isFinishing());
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // Unlocking sends USER_PRESENT_ACTION as the last broadcast.
        assertEquals(InfoLockerActivity.USER_PRESENT_ACTION, sent.get(sent.size() - 1).getAction());
    }

    @Test
    public void aRecreatedInfoViewShowsItsTabsAgain() throws Exception {
        InfoLockerActivity activity = screenOn();
        FragmentInfo info = (FragmentInfo) activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.locker_pager + ":1");
        // Detaching and attaching with commitNow destroys and rebuilds FragmentInfo's view
        // synchronously, so the tabs must be added again to the new tabLayout.
        activity.getSupportFragmentManager().beginTransaction().detach(info).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(info).commitNow();
        assertEquals(15, info.tabLayout.getTabCount());
    }

    @Test
    public void withNoAdSlidingRightUnlocks() throws Exception {
        // With no fill the ad fails, so page 0 has nothing to show and sliding there finishes the
        // locker at once.
        PlaceholderNetwork.noFill = true;
        InfoLockerActivity activity = screenOn();
        ((ViewPager) activity.findViewById(R.id.locker_pager)).setCurrentItem(0);
        assertTrue(activity.isFinishing());
    }
}
