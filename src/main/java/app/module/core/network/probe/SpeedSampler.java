/*
 * Two threads share the bytes counter. The transfer thread opens one request after another and
 * adds every byte moved. The report thread wakes every sampleInterval and, once reportInterval has
 * passed, turns the counter's growth since the last report into KB/s. Both loops end when running
 * is cleared. Nothing resets bytes, because reports only use differences.
 */
package app.module.core.network.probe;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.atomic.AtomicLong;

/**
 * A download or upload sampler of the speed test: repeats HTTP transfers with the host while
 * running, counts the bytes every sampleInterval ms and reports the speed in KB/s every
 * reportInterval ms.
 */
public class SpeedSampler {
    public final SamplerConfig config;
    public final Callback callback;
    /**
     * Both intervals are in ms and start at 0. The threads read them on every pass of their loops.
     */
    public long reportInterval;
    public long sampleInterval;
    public volatile boolean running;
    public final AtomicLong bytes = new AtomicLong();

    public SpeedSampler(Context context, SamplerConfig config, Callback callback) {
        this.config = config;
        this.callback = callback;
    }

    /** Starts GETs (upload false) or POSTs (upload true) to url, and the reports. */
    public void start(String url, boolean upload) {
        running = true;
        new Thread(() -> {
            // The upload sends this buffer as it is, so the request body is all zero bytes.
            byte[] buffer = new byte[config.bufferSize];
            while (running) {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout(config.timeout);
                    connection.setReadTimeout(config.timeout);
                    if (upload) {
                        connection.setDoOutput(true);
                        // Fixed-length mode streams the body without buffering it and declares
                        // uploadSize as its Content-Length.
                        connection.setFixedLengthStreamingMode(config.uploadSize);
                        try (OutputStream out = connection.getOutputStream()) {
                            for (int sent = 0; running && sent < config.uploadSize; sent += buffer.length) {
                                out.write(buffer);
                                bytes.addAndGet(buffer.length);
                            }
                        }
                        // Reading the response code completes the POST. The upload's bytes were
                        // already counted as they were written, not when the reply came.
                        connection.getResponseCode();
                    } else {
                        try (InputStream in = connection.getInputStream()) {
                            // Counts bytes as they arrive. At the end of the body the outer loop
                            // at once opens a fresh GET.
                            for (int n; running && (n = in.read(buffer)) != -1; ) {
                                bytes.addAndGet(n);
                            }
                        }
                    }
                    connection.disconnect();
                } catch (IOException e) {
                    // A failed request waits one sampleInterval before the next try, so an
                    // unreachable host is not retried in a tight loop.
                    sleep(sampleInterval);
                }
            }
        }).start();
        new Thread(() -> {
            long reportBytes = bytes.get();
            long reportTime = System.nanoTime();
            // sleep returns false if this thread is interrupted, which also ends the reports.
            while (running && sleep(sampleInterval)) {
                long now = System.nanoTime();
                if (now - reportTime >= reportInterval * 1000000L) {
                    long total = bytes.get();
                    // KB/s = delta bytes / 1024 * 1e9 / elapsed ns. For example, 2,048,000 bytes
                    // in 2e9 ns is 2000 KB over 2 s, reported as 1000.
                    callback.onReport(this, (long) ((total - reportBytes) / 1024.0 * 1e9 / (now - reportTime)));
                    reportBytes = total;
                    reportTime = now;
                }
            }
        }).start();
    }

    /**
     * Returns false instead of throwing when interrupted, so loops can use it as their condition.
     */
    public static boolean sleep(long millis) {
        try {
            Thread.sleep(millis);
            return true;
        } catch (InterruptedException e) {
            return false;
        }
    }

    /** Receives each report of a sampler. */
    public interface Callback {
        void onReport(SpeedSampler handler, long speed);
    }
}
