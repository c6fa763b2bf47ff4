/*
 * Everything a sample touches happens on the main thread. pinger and the samplers call report from
 * their own threads, and report posts the storing and the listener call to mainHandler.
 * onProbeResult stops every probe through destroy, which also drops pending posts, then averages
 * each list; the synchronized getters return those averages. pinger, the two samplers, the three
 * lists and surveyListener are public fields that must be assigned before start.
 */
package app.module.core.network.probe;

import android.os.Handler;
import android.os.Looper;

import java.util.List;

/**
 * The speed-test manager (one shared instance): pings the host through pinger and measures
 * download and upload through the two handlers, shows every sample through surveyListener on the
 * main thread, and keeps the averages when onProbeResult ends the test.
 */
public class SpeedTestManager {
    public static SpeedTestManager instance;

    public volatile boolean isRunning;
    public Pinger pinger;
    public List<Long> pingSamples;
    public List<Long> downloadSamples;
    public List<Long> uploadSamples;
    public SpeedSampler downloadHandler;
    public SpeedSampler uploadHandler;
    /**
     * Routes a sampler's reports to report, which tells download from upload by comparing the
     * sampler with downloadHandler.
     */
    public final SpeedSampler.Callback handlerCallback = this::report;
    public SpeedTestListener surveyListener;

    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public long downloadSpeed;
    public long uploadSpeed;
    public long ping;

    /**
     * Created lazily on the first call, with every field still unset.
     */
    public static SpeedTestManager getInstance() {
        if (instance == null) {
            instance = new SpeedTestManager();
        }
        return instance;
    }

    public void start() {
        isRunning = true;
        // All three probes use the pinger's host, which may already be the speedtest.host
        // override. The transfers go to its root path.
        String url = "http://" + pinger.host + "/";
        pinger.start();
        downloadHandler.start(url, false);
        uploadHandler.start(url, true);
    }

    /**
     * Keeps one sample of a handler (a ping when handler is null) and shows it, on the main
     * thread, while the test runs.
     */
    public void report(SpeedSampler handler, long value) {
        mainHandler.post(() -> {
            // Checked when the post runs, not when it was queued, so samples that arrive after the
            // test ends are dropped.
            if (!isRunning) {
                return;
            }
            // Locks the same monitor as onProbeResult, so a list is never appended to while it is
            // being averaged.
            synchronized (this) {
                (handler == null ? pingSamples : handler == downloadHandler ? downloadSamples : uploadSamples).add(value);
            }
            if (handler == null) {
                surveyListener.updatePing(value);
            } else if (handler == downloadHandler) {
                surveyListener.updateDownload(value);
            } else {
                surveyListener.updateUpload(value);
            }
        });
    }

    /** Ends a running test: stops the probes, keeps the averages and tells the listener. */
    public synchronized void onProbeResult(Integer result) {
        // A second call, or one after destroy, returns here, so the averages and onFinish happen
        // once per run.
        if (!isRunning) {
            return;
        }
        // Stopping first keeps new samples out of the lists that are about to be averaged.
        destroy();
        downloadSpeed = average(downloadSamples);
        uploadSpeed = average(uploadSamples);
        ping = average(pingSamples);
        surveyListener.onFinish();
    }

    public void destroy() {
        isRunning = false;
        // Drops samples that were already posted but have not run yet.
        mainHandler.removeCallbacksAndMessages(null);
        if (pinger != null) {
            pinger.running = false;
        }
        if (downloadHandler != null) {
            downloadHandler.running = false;
        }
        if (uploadHandler != null) {
            uploadHandler.running = false;
        }
    }

    public static long average(List<Long> samples) {
        long sum = 0;
        for (long sample : samples) {
            sum += sample;
        }
        // Integer mean, truncated, and an empty list gives 0. For example, [10, 15] gives 25 / 2 =
        // 12.
        return samples.isEmpty() ? 0 : sum / samples.size();
    }

    /**
     * synchronized so that a read on another thread sees the values onProbeResult wrote under the
     * same lock.
     */
    public synchronized long getDownloadSpeed() {
        return downloadSpeed;
    }

    public synchronized long getUploadSpeed() {
        return uploadSpeed;
    }

    public synchronized long getPing() {
        return ping;
    }

    /** Receives the speed test's values: ping in ms, speeds in KB/s. */
    public interface SpeedTestListener {
        void updatePing(long pingRate);

        void updateUpload(long uploadSpeed);

        void updateDownload(long downloadSpeed);

        void onFinish();
    }
}
