/*
 * Opens the personal tab of MainActivity and checks its texts, its ad and its user agreement row.
 * After the bottom navigation switches and the looper idles, the fragment is taken from the pager
 * adapter at index 1. Detaching and reattaching it rebuilds its view, and the text and ad checks
 * run again on the new view.
 */
package com.belnevio.wifi.screen.main.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import app.channel.ChannelHelper;

import com.belnevio.wifi.R;
import com.belnevio.wifi.screen.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class FragmentPersionalTest {

    @Test
    public void showsVersionAndDaysProtectedAndOpensTheUserAgreement() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Selecting the item switches the pager, and idling lets the fragment's view be created
        // before its fields are read.
        main.mBottomNavigationView.setSelectedItemId(R.id.navigation_persional);
        ShadowLooper.idleMainLooper();
        FragmentPersional persional = (FragmentPersional) main.pagerAdapter.getItem(1);

        // The version text is "V1.0+" followed by the channel; the header fills the protected-days
        // string with the app name and "1".
        assertEquals("V1.0+" + ChannelHelper.getChannel(), persional.tvVersion.getText().toString());
        assertEquals(main.getString(R.string.has_protected_your_phone, main.getString(R.string.app_name), "1"),
                persional.tvPersionalHeader.getText().toString());
        assertEquals(View.GONE, persional.ll_feedback_layout.getVisibility());
        assertTrue(persional.adLoaded);

        // A new view of the same fragment gets the texts and an ad of its own.
        main.getSupportFragmentManager().beginTransaction().detach(persional).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(persional).commitNow();
        assertEquals("V1.0+" + ChannelHelper.getChannel(), persional.tvVersion.getText().toString());
        // After reattach, the ad loader's container must be the new view's container, not the one
        // from the detached view.
        assertSame(persional.nativeAdContainer, persional.adLoader.container);

        persional.getView().findViewById(R.id.ll_users).performClick();
        ShadowLooper.idleMainLooper();
        // Other started activities may come first, so intents are popped until the first
        // ACTION_VIEW one, whose data must be the agreement document.
        Intent web = shadowOf(main).getNextStartedActivity();
        while (!Intent.ACTION_VIEW.equals(web.getAction())) web = shadowOf(main).getNextStartedActivity();
        assertEquals("https://docs.example/doc/user-agreement", web.getDataString());
    }
}
