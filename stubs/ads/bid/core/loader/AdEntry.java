// Stand-in for TopOn's cache entry of one ad source (the TopOn SDK is not served by a registry).
package ads.bid.core.loader;

import app.ads.core.loader.CachedAd;

public class AdEntry {
    public final CachedAd ad;

    public AdEntry(CachedAd ad) {
        this.ad = ad;
    }

    public CachedAd getDetail() {
        return ad;
    }
}
