// Stand-in for TopOn's com.anythink.interstitial.unitgroup.api.CustomInterstitialEventListener (the TopOn SDK is
// not served by a registry): what an interstitial adapter reports while its ad is on screen.
package app.adtrack.unit.custom.adapter;

public interface AdEventReporter {
    void reportClose();

    void reportProgress();

    void reportEnd();

    void trackImpression();

    void trackVideoError(String desc, String platformDesc);

    void trackClick();
}
