// Stand-in for TopOn's agent-log uploader base (the TopOn SDK is not served by a registry).
package ads.bid.loader;

import android.content.Context;

import java.util.List;

public abstract class LogUploaderBase<T> {
    public Context context;

    public LogUploaderBase(Context context) {
        this.context = context;
    }

    public abstract void upload(List<T> logs);
}
