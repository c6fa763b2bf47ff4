/*
 * Fetches and caches one image for a LoadOptions request. decode passes the incoming stream to a
 * Decoder chosen by the configured key and saves it under a cache key derived from the request
 * key. When a listener is set, run reads the bitmap back through the listener's cache and records
 * the result, and store passes a cache path to that same cache. The listener must be a
 * LoadRequest, because both run and store cast it.
 */
package app.image.loader;

import ads.bid.sdk.loader.config.AdConfig;
import ads.bid.sdk.loader.image.Decoder;
import ads.bid.sdk.loader.image.LoadOptions;
import ads.bid.sdk.loader.image.LoadRequest;
import ads.bid.sdk.loader.image.MemoryCache;
import ads.bid.sdk.loader.util.CacheKeys;
import ads.bid.sdk.loader.util.dispatch.Handler2;
import ads.bid.sdk.loader.util.dispatch.Target;

import android.graphics.Bitmap;

import java.io.InputStream;
import java.lang.ref.SoftReference;

public final class FetchTask extends LoadTask {
    public LoadOptions request;
    public Listener listener;

    public interface Listener {

    }

    /**
     * The base class key is set to the request key, so both keys match.
     */
    public FetchTask(final LoadOptions request) {
        super(request.key);
        this.request = request;
    }

    @Override
    public final boolean decode(final InputStream inputStream) {
        Decoder decoder = Decoder.of(AdConfig.getConfig().key);
        return decoder.load(this.request.context, CacheKeys.keyFor(this.request.key), inputStream);
    }

    @Override
    public final void deliver(final Target target) {
        // Hands the target to the shared Handler2 instance with code 5.
        Handler2.instance().send(target, 5);
    }

    @Override
    public final void run() {
        Listener listener2 = this.listener;
        if (listener2 != null) {
            LoadOptions loadOptions = this.request;
            LoadRequest loadRequest = (LoadRequest) listener2;
            if (loadRequest == null) {
                throw null;
            }
            final String requestKey = loadOptions.key;
            Bitmap bitmap = loadRequest.cache.load(loadOptions, loadRequest.context, loadRequest.key);
            if (bitmap != null) {
                MemoryCache memoryCache = loadRequest.cache;
                String entryKey = loadOptions.key;
                // Adds the bitmap only when no entry exists, so an entry that is already cached is
                // kept.
                if (memoryCache.get(entryKey) == null) {
                    memoryCache.entries.put(entryKey, new SoftReference<Bitmap>(bitmap));
                }
            }
            // Runs even when loading failed, so a null bitmap is still recorded against the
            // renderer's key.
            MemoryCache.record(loadRequest.cache, loadRequest.renderer.key, bitmap);
        }
    }

    @Override
    public final void store(final String requestUrl, final String cachePath) {
        Listener listener2 = this.listener;
        if (listener2 != null) {
            MemoryCache.store(((LoadRequest) listener2).cache, this.request.key, cachePath);
        }
    }

}
