// Stand-in for TopOn's init reporter (the TopOn SDK is not served by a registry): logs the SDK init.
package ad.core.sdk.loader;

import ad.core.sdk.loader.registry.BidConstants;
import ads.bid.loader.SdkRegistry;

import android.util.Log;

public class BidLoader {
    public static BidLoader instance;

    public static synchronized BidLoader getInstance() {
        if (instance == null) {
            instance = new BidLoader();
        }
        return instance;
    }

    public void reportInit() {
        Log.i(BidConstants.TAG, "init appId=" + SdkRegistry.getInstance().appId);
    }
}
