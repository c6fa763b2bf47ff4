// Stand-in for the callback of TopOn's splash placement-setting request (the TopOn SDK is not served by a
// registry): logs the settings, or why there are none.
package core.ads.sdk.runtime.settings;

import ad.bridge.AdResult;
import ad.core.sdk.loader.registry.BidConstants;
import ads.bid.core.strategy.NetworkResponse;
import ads.bid.loader.SdkRegistry;
import ads.bid.sdk.net.HttpClient;

import android.util.Log;

public class AdLoadHandler implements HttpClient.AdFragmentHolder {
    public final SdkRegistry sdk;
    public final String placementId;

    public AdLoadHandler(SdkRegistry sdk, String placementId) {
        this.sdk = sdk;
        this.placementId = placementId;
    }

    @Override
    public void postResult(NetworkResponse response) {
        Log.i(BidConstants.TAG, "Splash Config(" + placementId + "): " + response.data);
    }

    @Override
    public void reportFailure(AdResult error) {
        Log.e(BidConstants.TAG, "Splash Config(" + placementId + ") failed: " + error);
    }
}
