// Stand-in for TopOn's placement strategy (PlaceStrategy; the TopOn SDK is not served by a registry): the ad
// sources of a placement and its load settings, as TopOn's strategy server would send them.
package ads.bid.core.strategy;

import ads.bid.loader.BidResponse;

import java.util.HashMap;
import java.util.Map;

public class NetworkResponse {
    /** The ad format ("2" = banner, "4" = splash). */
    public int format;
    public String extra;
    public String updateTag;
    public int maxRequestCount;
    public int preloadSwitch;
    public Object data;

    /** The server extras an ad source's adapter loads with. */
    public Map<String, Object> buildParams(String placementId, String requestId, AdUnit unit) {
        Map<String, Object> params = new HashMap<>();
        params.put("placement_id", placementId);
        params.put("request_id", requestId);
        params.put("unit_id", unit.unitId);
        return params;
    }

    /** One ad source of the placement. */
    public static class AdUnit {
        public String unitId;
        public int networkId;
        public String networkName;
        public String adapterClassName;
        public int status;
        public int loadState;
        public double price;
        public long bidTime;
        public long timeout;
        public long retryTimeout = -1;
        public long cacheTime;
        public BidResponse bidInfo;

        public boolean isBid() {
            return bidInfo != null;
        }
    }
}
