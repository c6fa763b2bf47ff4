// Stand-in for TopOn's com.anythink.interstitial.api.ATInterstitialExListener (the TopOn SDK is not served by a
// registry).
package app.adsdk.interstitial.api;

import ad.bridge.AdInfo;
import ad.bridge.AdResult;

public interface AdListener {
    void onInterstitialAdLoaded();

    void onInterstitialAdLoadFail(AdResult error);

    void onInterstitialAdClicked(AdInfo info);

    void onInterstitialAdShow(AdInfo info);

    void onInterstitialAdClose(AdInfo info);

    void onInterstitialAdVideoStart(AdInfo info);

    void onInterstitialAdVideoEnd(AdInfo info);

    void onInterstitialAdVideoError(AdResult error);

    void onDeeplinkCallback(AdInfo info, boolean success);
}
