package app.ads.listener.myoffer;

import app.ads.offer.callback.EventTracker;
import app.ads.splash.api.event.SplashEventListener;
import app.ads.splash.impl.AdEventDispatcher;

import com.anythink.network.myoffer.MyOfferATSplashAdapter;

/**
 * Maps MyOffer events to splash events: onAdClosed to onAdDismissed, onAdShow to onAdPresent. A
 * non-null handler must be an AdEventDispatcher, or the cast throws.
 */
public final class MyOfferSplashListener implements EventTracker {

    public final MyOfferATSplashAdapter adapter;

    public MyOfferSplashListener(MyOfferATSplashAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onAdClick() {
        SplashEventListener handler = adapter.l1L1L1L1L1l1LLL1LL1ll;
        if (handler != null) {
            ((AdEventDispatcher) handler).onAdClick();
        }
    }

    @Override
    public final void onAdClosed() {
        SplashEventListener handler = adapter.l1L1L1L1L1l1LLL1LL1ll;
        if (handler != null) {
            ((AdEventDispatcher) handler).onAdDismissed();
        }
    }

    @Override
    public final void onAdShow() {
        SplashEventListener handler = adapter.l1L1L1L1L1l1LLL1LL1ll;
        if (handler != null) {
            ((AdEventDispatcher) handler).onAdPresent();
        }
    }

    @Override
    public final void onDeeplinkCallback(boolean z) {
    }
}
