package app.module.core.network.probe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import speedtest.SpeedTestServer;

@RunWith(RobolectricTestRunner.class)
public class AdStatsHelperTest {

    @Test
    public void measuresPingDownloadAndUploadAgainstTheStandInServer() throws Exception {
        SpeedTestServer server = new SpeedTestServer(0);
        System.setProperty("speedtest.host", "127.0.0.1:" + server.port());
        AdStatsHelper helper = AdStatsHelper.getInstance();
        int[] finished = {0};
        helper.surveyListener = new AdStatsHelper.SpeedTestListener() {
            public void updatePing(long pingRate) { }
            public void updateUpload(long uploadSpeed) { }
            public void updateDownload(long downloadSpeed) { }
            public void onFinish() { finished[0]++; }
        };
        helper.firstRunPrefs = new FirstRunPrefs(null, "www.baidu.com", new ProbeCallback(helper));
        helper.pingSamples = new ArrayList<>();
        helper.downloadSamples = new ArrayList<>();
        helper.uploadSamples = new ArrayList<>();
        helper.downloadHandler = new AdLoadHandler(null, new LoadHandlerConfig(), helper.handlerCallback);
        helper.uploadHandler = new AdLoadHandler(null, new LoadHandlerConfig(), helper.handlerCallback);
        for (AdLoadHandler handler : new AdLoadHandler[]{helper.downloadHandler, helper.uploadHandler}) {
            handler.reportInterval = 1000L;
            handler.sampleInterval = 100L;
        }
        helper.start();
        Thread.sleep(2500L);
        shadowOf(Looper.getMainLooper()).idle();
        helper.onProbeResult(0);
        server.server.stop(0);

        assertEquals(1, finished[0]);
        assertFalse(helper.pingSamples.isEmpty());
        assertTrue(helper.getDownloadSpeed() > 0);
        assertTrue(helper.getUploadSpeed() > 0);
    }
}
