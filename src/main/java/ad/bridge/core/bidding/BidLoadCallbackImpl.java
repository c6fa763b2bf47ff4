/*
 * Adapts BidCallback results to a LoadTimeTracker. Each callback measures elapsed time since
 * tracker.startTime on the elapsedRealtime clock and reports it. Only onSuccess passes a list of
 * parsed bids; failure and completion pass null.
 */
package ad.bridge.core.bidding;

import ad.bridge.AdResult;
import ads.bid.loader.BidCallback;

import android.os.SystemClock;

import java.util.ArrayList;

import org.json.JSONArray;

import ads.bid.loader.BidResponse;

public final class BidLoadCallbackImpl implements BidCallback {

    public final LoadTimeTracker tracker;

    public BidLoadCallbackImpl(LoadTimeTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public final void onFailure(String s, AdResult bidAdError) {
        long loadTime = SystemClock.elapsedRealtime();
        tracker.report(null, loadTime - tracker.startTime);
    }

    @Override
    public final void onSuccess(Object result) {
        long loadTime = SystemClock.elapsedRealtime();
        loadTime = loadTime - tracker.startTime;
        ArrayList<BidResponse> bids = new ArrayList<>();
        // Any result other than a JSONArray reports an empty list, not null.
        if (result instanceof JSONArray) {
            JSONArray array = (JSONArray) result;
            for (int i = 0; i < array.length(); i++) {
                // Each element is read as a string and added to the list whatever parse returns.
                BidResponse bid = BidResponse.parse(array.optString(i));
                bids.add(bid);
            }
        }
        tracker.report(bids, loadTime);
    }

    @Override
    public final void onComplete() {
        long loadTime = SystemClock.elapsedRealtime();
        tracker.report(null, loadTime - tracker.startTime);
    }
}
