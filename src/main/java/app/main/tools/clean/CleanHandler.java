/*
 * Connects the message queue to CleanController's cleaner. Whoever holds this handler starts a
 * cleaner run by sending it a message, possibly delayed, and the run happens on the looper passed
 * in.
 */
package app.main.tools.clean;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Chạy cleaner của CleanController khi nhận được message.
 */
public class CleanHandler extends Handler {
    public final CleanController container;

    public CleanHandler(CleanController container, Looper looper) {
        super(looper);
        this.container = container;
    }

    @Override
    public void handleMessage(Message msg) {
        // Every message runs the cleaner, whatever its what field, on this handler's looper
        // thread.
        super.handleMessage(msg);
        container.cleaner.run();
    }
}
