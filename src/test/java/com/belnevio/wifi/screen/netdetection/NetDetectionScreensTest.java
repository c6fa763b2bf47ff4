/*
 * Runs the speed test and network check screens end to end and checks the screens they hand over
 * to. Both screens move on through timers, so nextActivity alternates between idling the main
 * looper and real sleeps until a started activity appears. The speed test is pointed at a local
 * SpeedTestServer through a system property, and the values SpeedTestManager measured must match
 * what the result screen shows. The network check's result screen is recreated to check that its
 * ResultDialog comes back, closes, and can also be shown for no function.
 */
package com.belnevio.wifi.screen.netdetection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import app.module.core.network.probe.SpeedTestManager;

import java.util.concurrent.TimeUnit;

import com.belnevio.wifi.R;
import com.belnevio.wifi.screen.result.ResultDialog;
import com.belnevio.wifi.utils.Config;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import speedtest.SpeedTestServer;

@RunWith(RobolectricTestRunner.class)
public class NetDetectionScreensTest {

    /** Runs the main looper until the screen starts its next activity (real time, for the Rx timers). */
    private static Intent nextActivity(Activity activity) throws InterruptedException {
        // Runs at most 200 rounds of 100 ms looper time plus 100 ms of sleep, about 20 seconds of
        // real time. It then gives up with null, and the caller's first dereference fails.
        for (int i = 0; i < 200; i++) {
            ShadowLooper.idleMainLooper(100L, TimeUnit.MILLISECONDS);
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            // The sleep gives background threads real time, because advancing the looper clock
            // alone does not move them.
            Thread.sleep(100L);
        }
        return null;
    }

    @Test
    public void speedTestAgainstTheStandInServerShowsTheMeasuredNumbers() throws Exception {
        SpeedTestServer server = new SpeedTestServer(0);
        // This must be set before the activity is built; the host uses server.port(), so the test
        // reaches this server.
        System.setProperty("speedtest.host", "127.0.0.1:" + server.port());
        NetSpeedSurveyActivity survey = Robolectric.buildActivity(NetSpeedSurveyActivity.class).setup().get();
        survey.bt_start.performClick();
        Intent next = nextActivity(survey);
        // The server is stopped as soon as the next screen is known, before any assertion can
        // fail.
        server.server.stop(0);

        assertEquals(SurveySpeedSuccessActivty.class.getName(), next.getComponent().getClassName());
        SpeedTestManager helper = SpeedTestManager.getInstance();
        assertTrue(helper.getDownloadSpeed() > 0);
        assertTrue(helper.getUploadSpeed() > 0);
        assertFalse(helper.pingSamples.isEmpty());
        SurveySpeedSuccessActivty result = Robolectric.buildActivity(SurveySpeedSuccessActivty.class, next).setup().get();
        // The shown values are the manager's numbers turned into text by string concatenation, so
        // the formats must match exactly.
        assertEquals("" + helper.getDownloadSpeed(), result.tv_downloadSpeed.getText().toString());
        assertEquals("" + helper.getUploadSpeed(), result.tv_uploadSpeed.getText().toString());
        assertEquals("" + helper.getPing(), result.tv_ping.getText().toString());
        assertEquals(survey.tv_downloadSpeed.getText().toString(), result.tv_downloadSpeed.getText().toString());
    }

    @Test
    public void networkCheckReachesItsResultAndTheDialogCloses() throws Exception {
        NetworkCheckActivity check = Robolectric.buildActivity(NetworkCheckActivity.class).setup().get();
        Intent next = nextActivity(check);

        assertEquals(SurveySuccessActivty.class.getName(), next.getComponent().getClassName());
        ActivityController<SurveySuccessActivty> screen = Robolectric.buildActivity(SurveySuccessActivty.class, next).setup();
        // A rotation brings the dialog back for the same function.
        SurveySuccessActivty result = screen.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        ResultDialog dialog = (ResultDialog) result.getSupportFragmentManager().findFragmentByTag("ResultDialog");
        assertEquals(result.getString(Config.FUNCTION.NET_DETECTION.titleResult), dialog.tvTitle.getText().toString());
        dialog.getDialog().findViewById(R.id.close_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Closing removes the dialog fragment, so the tag lookup finds nothing.
        assertNull(result.getSupportFragmentManager().findFragmentByTag("ResultDialog"));

        // A dialog for no function shows too.
        ResultDialog.newInstance(null).show(result.getSupportFragmentManager(), null);
        shadowOf(Looper.getMainLooper()).idle();
        dialog = (ResultDialog) result.getSupportFragmentManager().findFragmentByTag("ResultDialog");
        assertTrue(dialog.getDialog().isShowing());
    }
}
