// Stand-in for TopOn's bid request timer (the TopOn SDK is not served by a registry): logs each bid request's
// outcome and duration.
package ad.bridge.core.bidding;

import ads.bid.loader.BidResponse;

import android.util.Log;

import java.util.List;

public class LoadTimeTracker {
    public long startTime;

    public void report(List<BidResponse> bids, long elapsedMs) {
        Log.i("anythink", "bid request: " + (bids == null ? "no" : bids.size()) + " bids in " + elapsedMs + " ms");
    }
}
