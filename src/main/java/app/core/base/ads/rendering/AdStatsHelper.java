/*
 * Eager singleton holding a Context for the rendering code; context is null until init runs, and a
 * later init call replaces it.
 */
package app.core.base.ads.rendering;

import android.content.Context;

/**
 * Holds the application for the ad rendering code; CleanMasterApp.onCreate sets it once.
 */
public class AdStatsHelper {
    private static final AdStatsHelper INSTANCE = new AdStatsHelper();

    public Context context;

    public static AdStatsHelper getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context;
    }
}
