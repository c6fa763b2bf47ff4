/*
 * Relays MyOffer splash events from the offer tracker to the fragment holder of the splash
 * adapter. The holder field is read afresh on each event, and nothing happens while it is null.
 */
package app.ads.listener.myoffer;

import app.ads.offer.callback.EventTracker;
import app.ads.splash.api.adapter.AdFragmentHolder;

import com.anythink.network.myoffer.MyOfferATSplashAdapter;

/**
 * Maps MyOffer events to splash events: onAdClick to click, onAdClosed to close, onAdShow to
 * impression.
 */
public final class MyOfferSplashListener implements EventTracker {

    /**
     * The adapter is held rather than its holder, so a holder assigned later is still reached.
     */
    public final MyOfferATSplashAdapter adapter;

    public MyOfferSplashListener(MyOfferATSplashAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onAdClick() {
        AdFragmentHolder handler = adapter.mImpressionListener;
        if (handler != null) {
            handler.click();
        }
    }

    @Override
    public final void onAdClosed() {
        AdFragmentHolder handler = adapter.mImpressionListener;
        if (handler != null) {
            handler.close();
        }
    }

    @Override
    public final void onAdShow() {
        AdFragmentHolder handler = adapter.mImpressionListener;
        if (handler != null) {
            handler.impression();
        }
    }

    /**
     * The deeplink result is not forwarded, because the splash holder receives only click, close
     * and impression.
     */
    @Override
    public final void onDeeplinkCallback(boolean z) {
    }
}
