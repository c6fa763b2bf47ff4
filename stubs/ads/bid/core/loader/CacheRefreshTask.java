// Stand-in for TopOn's cache refresh step (the TopOn SDK is not served by a registry): marks the placement's
// loader as refreshed by a newly cached ad.
package ads.bid.core.loader;

import app.ads.core.base.BaseAdAdapter;

public class CacheRefreshTask implements Runnable {
    public final AdLoader loader;

    public CacheRefreshTask(AdLoader loader, BaseAdAdapter adapter, double price, String requestId) {
        this.loader = loader;
    }

    @Override
    public void run() {
        loader.isRefreshing = false;
        loader.updateTime = System.currentTimeMillis();
    }
}
