// Stand-in for TopOn's notice URL request (the TopOn SDK is not served by a registry): one GET of the URL on the
// worker thread; the answer is not read.
package ads.bid.core.loader;

import ads.bid.core.loader.util.TaskExecutor;

import java.net.HttpURLConnection;
import java.net.URL;

public class ReportTask {
    public final String url;

    public ReportTask(String url) {
        this.url = url;
    }

    public void execute(int retry, Object listener) {
        TaskExecutor.getInstance().execute(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.getResponseCode();
                connection.disconnect();
            } catch (Exception e) {
                // a lost notice is not retried
            }
        });
    }
}
