/*
 * Shows a short toast through the static context, so show works only after that context has been
 * assigned.
 */
package app.lock.module.core.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
    /**
     * The application context, set by BaseLockActivity before any lock screen shows a tip.
     */
    public static Context context;

    public static void show(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
