/*
 * Robolectric tests of the application class named in the manifest. One test checks that startup
 * marks the process as main, records an install time and starts ServiceManager only once two
 * seconds of main-looper time have passed. The other checks that the shared activity recorder
 * keeps the newest activity on top when an older one stops.
 */
package com.belnevio.wifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;

import app.util.AppSettings;

import com.belnevio.wifi.service.ServiceManager;
import com.wolike.ads.ProcessHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class CleanMasterAppTest {

    @Test
    public void manifestApplicationStartsAndStartsTheServiceTwoSecondsLater() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof CleanMasterApp);
        assertTrue(ProcessHolder.IS_MAIN);
        assertTrue(AppSettings.getInstallTime() > 0);

        // At 1900 ms no service may have started yet. Idling another 100 ms reaches the 2000 ms
        // mark, where the ServiceManager start must appear.
        ShadowLooper.idleMainLooper(1900, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(app).getNextStartedService());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(ServiceManager.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void theRecorderKeepsTheNewActivityOnTopWhenTheOneItOpenedFromStops() {
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        Activity second = Robolectric.buildActivity(Activity.class).setup().get();
        // The second activity is set up before the first stops, so stopping the first must not
        // take the second off the top of the recorder.
        first.pause().stop();
        assertSame(second, CleanMasterApp.activityRecorder.peek());
    }
}
