// Stand-in for the ad SDK's bitmap cache: soft references in memory, files in the app's cache directory.
package ads.bid.sdk.loader.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import ads.bid.sdk.loader.util.CacheKeys;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

public class MemoryCache {
    public final Map<String, SoftReference<Bitmap>> entries = new HashMap<>();
    public final Map<String, String> files = new HashMap<>();
    public final Map<String, Bitmap> delivered = new HashMap<>();

    public Bitmap get(String key) {
        SoftReference<Bitmap> ref = entries.get(key);
        return ref == null ? null : ref.get();
    }

    public Bitmap load(LoadOptions options, Context context, String key) {
        String path = files.get(options.key);
        File file = path != null ? new File(path) : new File(context.getCacheDir(), CacheKeys.keyFor(options.key));
        return file.exists() ? BitmapFactory.decodeFile(file.getPath()) : null;
    }

    public static void record(MemoryCache cache, String key, Bitmap bitmap) {
        cache.delivered.put(key, bitmap);
    }

    public static void store(MemoryCache cache, String key, String path) {
        cache.files.put(key, path);
    }
}
