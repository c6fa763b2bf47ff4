// Stand-in for TopOn's AdCacheInfo (the TopOn SDK is not served by a registry): one loaded ad waiting to be
// shown, with the adapter that loaded it.
package app.ads.core.loader;

import ad.bridge.BaseNetworkAdapter;
import app.ads.core.base.BaseAdAdapter;

public class CachedAd {
    public BaseAdAdapter adapter;
    public BaseNetworkAdapter baseAd;
    public int showCount;
    public long time;
    public long ttl;
    public long timeoutMillis;
    public String placementId;

    public void setShowCount(int count) {
        showCount = count;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /** Within its cache time (a ttl of 0 keeps it). */
    public boolean isValid() {
        return ttl <= 0 || System.currentTimeMillis() - time < ttl;
    }

    /** Not shown yet. */
    public boolean isReady() {
        return showCount == 0;
    }
}
