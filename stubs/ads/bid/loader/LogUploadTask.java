// Stand-in for TopOn's agent-log upload by upload mode (the TopOn SDK is not served by a registry).
package ads.bid.loader;

import android.content.Context;

import java.util.ArrayList;

public class LogUploadTask extends LogSender.LogRequest {
    public LogUploadTask(Context context, int mode, ArrayList<String> lines) {
        this.type = mode;
        this.lines = lines;
    }

    public void upload(int retry, Listener listener) {
        upload(listener);
    }
}
