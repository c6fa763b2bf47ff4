// Stand-in for LitePal's org.litepal.LitePalApplication (LitePal is not served by a registry):
// only the application Context holder the app uses.
package org.litepal;

import android.app.Application;
import android.content.Context;

public class LitePalApplication extends Application {

    static Context sContext;

    public LitePalApplication() {
        sContext = this;
    }

    /**
     * Gives null before construction; LitePal throws instead.
     */
    public static Context getContext() {
        return sContext;
    }
}
