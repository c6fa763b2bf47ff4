// Stand-in for TopOn's agent-log requests (the TopOn SDK is not served by a registry). There is no log server
// here: the lines of a request go to the device log.
package ads.bid.loader;

import android.util.Log;

import java.util.ArrayList;

public class LogSender {
    public static class LogRequest {
        public int type;
        public String header;
        public ArrayList<String> lines;

        public interface Listener {
            void onDone(boolean sent);
        }

        public void upload(Listener listener) {
            for (String line : lines) {
                Log.i("anythink_log", type + " " + header + " " + line);
            }
            if (listener != null) {
                listener.onDone(true);
            }
        }
    }

    public static class LogBatch extends LogRequest {
        public LogBatch(ArrayList<String> lines) {
            this.lines = lines;
        }
    }
}
