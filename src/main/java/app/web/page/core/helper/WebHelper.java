/*
 * Hands a URL to whichever app handles ACTION_VIEW for it, typically the browser, starting from
 * the given Activity.
 */
package app.web.page.core.helper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the app's web pages (user agreement, privacy policy) in the browser.
 */
public class WebHelper {

    public static void openUrl(Activity activity, String url) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            // When no app can open the URL, the error is only printed and the caller gets no
            // signal.
            e.printStackTrace();
        }
    }
}
