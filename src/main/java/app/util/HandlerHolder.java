/*
 * Posts delayed work on one shared Handler, which is tied to the Looper of the thread that loads
 * the class.
 */
package app.util;

import android.os.Handler;

public class HandlerHolder {

    public static Handler mainHandler = new Handler();

    public static boolean postDelayed(Runnable r, long delay) {
        if (mainHandler != null) {
            mainHandler.postDelayed(r, delay);
            return true;
        }
        return false;
    }
}
