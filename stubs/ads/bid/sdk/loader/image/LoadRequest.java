// Stand-in for the ad SDK's pending image load: where its bitmap goes once fetched.
package ads.bid.sdk.loader.image;

import android.content.Context;

import app.image.loader.FetchTask;

public class LoadRequest implements FetchTask.Listener {
    public final MemoryCache cache;
    public final Context context;
    public final String key;
    public final LoadOptions renderer;

    public LoadRequest(MemoryCache cache, Context context, LoadOptions renderer) {
        this.cache = cache;
        this.context = context;
        this.renderer = renderer;
        this.key = renderer.key;
    }
}
