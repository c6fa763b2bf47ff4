// Stand-in for TopOn's com.anythink.core.api.ATCustomLoadListener (the TopOn SDK is not served by a registry):
// a network adapter's load result.
package app.sdk.core.api;

import ad.bridge.BaseNetworkAdapter;

public interface AdBridgeListener {
    void onAdDataLoaded();

    void onAdLoaded(BaseNetworkAdapter... ads);

    void onAdLoadFailed(String code, String message);
}
