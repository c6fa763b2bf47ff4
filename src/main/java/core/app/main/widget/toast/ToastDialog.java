/*
 * Shows a short toast from the LitePal application context, so callers need no Activity.
 */
package core.app.main.widget.toast;

import android.widget.Toast;

import org.litepal.LitePalApplication;

public class ToastDialog {
    public static void show(String message) {
        Toast.makeText(LitePalApplication.getContext(), message, Toast.LENGTH_SHORT).show();
    }
}
