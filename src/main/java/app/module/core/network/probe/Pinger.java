/*
 * A latency probe that runs on its own thread. start sets running and launches the loop, and
 * writing false to running from any thread ends it after the current attempt and its pause. A
 * failed or timed-out connect reports nothing, so a gap in the samples means an unreachable try.
 */
package app.module.core.network.probe;

import android.content.Context;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URI;

/**
 * The speed test's pinger: once a second it times a TCP connect to the host (port 80 unless the
 * host names one) and hands the time in ms to its callback.
 */
public class Pinger {
    public final String host;
    public final ProbeCallback callback;
    public volatile boolean running;

    public Pinger(Context context, String host, ProbeCallback callback) {
        // The system property speedtest.host ("host:port") points the whole test at another
        // server, e.g. the stand-in speedtest.SpeedTestServer on this machine.
        this.host = System.getProperty("speedtest.host", host);
        this.callback = callback;
    }

    public void start() {
        running = true;
        new Thread(() -> {
            URI uri = URI.create("http://" + host);
            while (running) {
                try (Socket socket = new Socket()) {
                    InetSocketAddress address = new InetSocketAddress(uri.getHost(), uri.getPort() < 0 ? 80 : uri.getPort());
                    long begin = System.nanoTime();
                    socket.connect(address, 3000);
                    // Nanoseconds divided by 1,000,000 truncate to whole ms, so 12,700,000 ns
                    // reports 12.
                    callback.onPing((System.nanoTime() - begin) / 1000000L);
                } catch (IOException e) {
                    // no answer this time
                }
                SpeedSampler.sleep(1000L);
            }
        }).start();
    }
}
