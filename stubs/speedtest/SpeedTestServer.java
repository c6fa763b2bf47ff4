// Stand-in for the speed test's host (www.baidu.com in NetSpeedSurveyActivity): a small HTTP server on
// this machine that serves bytes to download (GET) and takes uploads (POST), and accepts the pinger's
// TCP connects. The app uses it when the system property speedtest.host is "127.0.0.1:<port>".
// Start: java -cp <classes> speedtest.SpeedTestServer <port>
package speedtest;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.Executors;

public class SpeedTestServer {
    public final HttpServer server;

    public SpeedTestServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            byte[] buffer = new byte[16 * 1024];
            try (InputStream in = exchange.getRequestBody()) {
                while (in.read(buffer) != -1) {
                    // an upload is read and dropped
                }
                boolean download = "GET".equals(exchange.getRequestMethod());
                // Each GET gets a fixed 64 × 16384 = 1,048,576 bytes whatever the path, unlike a
                // real host's page; -1 tells HttpServer a POST reply has no body.
                exchange.sendResponseHeaders(200, download ? 64L * buffer.length : -1);
                try (OutputStream out = exchange.getResponseBody()) {
                    for (int i = 0; download && i < 64; i++) {
                        out.write(buffer);
                    }
                }
            } catch (IOException e) {
                // the client stopped in the middle
            }
            exchange.close();
        });
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public static void main(String[] args) throws IOException {
        new SpeedTestServer(Integer.parseInt(args[0]));
    }
}
