/*
 * Records every event EventDispatcher sends while NetworkCheckActivity is opened and backed out
 * of. It then replays those events into a MainActivity that was never set up and checks the flags
 * they change. The recorder is removed right after the back press, so only that screen's events
 * are replayed.
 */
package com.belnevio.wifi.screen.main;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import app.ads.event.Callback;
import app.ads.event.EventDispatcher;

import com.belnevio.wifi.screen.main.home.FragmentHome;
import com.belnevio.wifi.screen.netdetection.NetworkCheckActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScreenEventsTest {

    @Test
    public void mainActivityReactsToWhatAFunctionScreenDispatches() {
        List<Object> sent = new ArrayList<>();
        // A method reference to add, so every dispatched event is appended in order.
        Callback recorder = sent::add;
        EventDispatcher.getInstance().listeners.add(recorder);
        ActivityController<NetworkCheckActivity> screen = Robolectric.buildActivity(NetworkCheckActivity.class).setup();
        screen.get().onBackPressed();
        EventDispatcher.getInstance().listeners.remove(recorder);

        // get() without setup runs no lifecycle, so onEvent is called directly and the needed home
        // fragment has to be supplied first.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).get();
        main.homeFragment = new FragmentHome();
        MainActivity.needAutoScan = true;
        // Both flags start true so the replay can be seen clearing them.
        main.wallpaperJumpPending = true;
        for (Object event : sent) {
            main.onEvent(event);
        }
        // Opening the screen cancels the home auto scan; leaving it queues the home interstitial.
        assertFalse(MainActivity.needAutoScan);
        assertFalse(main.wallpaperJumpPending);
        assertTrue(main.homeFragment.pendingScan);
    }
}
