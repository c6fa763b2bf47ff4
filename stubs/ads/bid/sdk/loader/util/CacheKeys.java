// Stand-in for the ad SDK's cache-key helper: a file name derived from an image's address.
package ads.bid.sdk.loader.util;

public class CacheKeys {
    public static String keyFor(String key) {
        return "img_" + Integer.toHexString(key.hashCode());
    }
}
