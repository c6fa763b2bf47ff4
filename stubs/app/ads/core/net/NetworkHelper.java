// Stand-in for TopOn's app-strategy store (the TopOn SDK is not served by a registry): the strategy comes from
// TopOn's server, which this build does not reach, so there is none.
package app.ads.core.net;

import android.content.Context;

public class NetworkHelper {
    public static String getServerControl(Context context) {
        return null;
    }
}
