/*
 * Gates Android Log output behind one static switch, so info and debug write only while logEnabled
 * is true.
 */
package app.log;

import android.util.Log;

public final class LogUtils {
    public static boolean logEnabled = true;

    public static final void info(String tag, String msg) {
        if (isLoggable(Log.INFO)) {
            Log.i(tag, msg);
        }
    }

    public static boolean isLoggable(int priority) {
        // Every android.util.Log level constant is above zero, so in practice only logEnabled
        // decides.
        return logEnabled && priority > 0;
    }

    public static final void debug(String tag, String msg) {
        if (isLoggable(Log.DEBUG)) {
            Log.d(tag, msg);
        }
    }
}
