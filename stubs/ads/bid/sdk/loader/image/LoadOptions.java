// Stand-in for the ad SDK's image request: the image's key (its address) and the context to cache it in.
package ads.bid.sdk.loader.image;

import android.content.Context;

public class LoadOptions {
    public final String key;
    public final Context context;

    public LoadOptions(Context context, String key) {
        this.context = context;
        this.key = key;
    }
}
