// Stand-in for TopOn's GDPR settings holder (the TopOn SDK is not served by a registry).
package ad.core.sdk.loader.registry;

import android.content.Context;

public class AppProvider {
    public static AppProvider instance;
    public Context context;
    public int gdprLevel;

    public static synchronized AppProvider getInstance(Context context) {
        if (instance == null) {
            instance = new AppProvider();
            instance.context = context.getApplicationContext();
        }
        return instance;
    }
}
