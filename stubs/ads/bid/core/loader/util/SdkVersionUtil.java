// Stand-in for TopOn's network SDK version record (the TopOn SDK is not served by a registry).
package ads.bid.core.loader.util;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SdkVersionUtil {
    public static Map<Integer, String> versions = new ConcurrentHashMap<>();

    public static void saveVersion(int networkId, String version) {
        versions.put(networkId, version);
    }
}
