// Stand-in for TopOn's strategy request client (the TopOn SDK is not served by a registry). TopOn's strategy
// server is not reached here; only the callback contract of a request is kept.
package ads.bid.sdk.net;

import ad.bridge.AdResult;
import ads.bid.core.strategy.NetworkResponse;

public class HttpClient {
    public interface AdFragmentHolder {
        void postResult(NetworkResponse response);

        void reportFailure(AdResult error);
    }
}
