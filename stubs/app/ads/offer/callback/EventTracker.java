// Stand-in for TopOn MyOffer's ad listener (OfferAdListener; the TopOn SDK is not served by a registry).
package app.ads.offer.callback;

public interface EventTracker {
    void onAdClick();

    void onAdClosed();

    void onAdShow();

    void onDeeplinkCallback(boolean success);
}
