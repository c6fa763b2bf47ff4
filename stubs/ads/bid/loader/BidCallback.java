// Stand-in for TopOn's bid request callback (the TopOn SDK is not served by a registry).
package ads.bid.loader;

import ad.bridge.AdResult;

public interface BidCallback {
    void onSuccess(Object result);

    void onFailure(String message, AdResult error);

    void onComplete();
}
