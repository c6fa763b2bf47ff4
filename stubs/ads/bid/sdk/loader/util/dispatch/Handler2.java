// Stand-in for the ad SDK's main-thread dispatcher.
package ads.bid.sdk.loader.util.dispatch;

import android.os.Handler;
import android.os.Looper;

public class Handler2 {
    public static final Handler2 INSTANCE = new Handler2();

    public static Handler2 instance() {
        return INSTANCE;
    }

    public void send(Target target, int what) {
        new Handler(Looper.getMainLooper()).post(() -> target.onMessage(what));
    }
}
