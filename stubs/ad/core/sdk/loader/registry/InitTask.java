// Stand-in for TopOn's deferred tracking init (the TopOn SDK is not served by a registry): gives the SDK
// context the app context when init has not yet done so.
package ad.core.sdk.loader.registry;

import ads.bid.loader.SdkRegistry;

import android.content.Context;

public class InitTask implements Runnable {
    public final SdkRegistry config;
    public final Context context;

    public InitTask(SdkRegistry config, Context context) {
        this.config = config;
        this.context = context;
    }

    @Override
    public void run() {
        if (config.context == null && context != null) {
            config.context = context.getApplicationContext();
        }
    }
}
