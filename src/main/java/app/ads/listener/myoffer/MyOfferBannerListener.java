/*
 * Relays MyOffer banner events from the offer tracker to the impression listener of the banner
 * adapter. The listener field is read afresh on each event, and nothing happens while it is null.
 */
package app.ads.listener.myoffer;

import ads.banner.tracking.BannerEventHandler;
import app.ads.offer.callback.EventTracker;

import com.anythink.network.myoffer.MyOfferATBannerAdapter;

/**
 * Maps MyOffer events to banner events: onAdClick to onClick, onAdClosed to onClose, onAdShow to
 * onImpression.
 */
public final class MyOfferBannerListener implements EventTracker {

    /**
     * The adapter is held rather than its listener, so a listener assigned later is still reached.
     */
    public final MyOfferATBannerAdapter adapter;

    public MyOfferBannerListener(MyOfferATBannerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onAdClick() {
        BannerEventHandler handler = adapter.mImpressionListener;
        if (handler != null) {
            handler.onClick();
        }
    }

    @Override
    public final void onAdClosed() {
        BannerEventHandler handler = adapter.mImpressionListener;
        if (handler != null) {
            handler.onClose();
        }
    }

    @Override
    public final void onAdShow() {
        BannerEventHandler handler = adapter.mImpressionListener;
        if (handler != null) {
            handler.onImpression();
        }
    }

    /**
     * The deeplink result is not forwarded, because the banner handler receives only click, close
     * and impression.
     */
    @Override
    public final void onDeeplinkCallback(boolean z) {
    }
}
