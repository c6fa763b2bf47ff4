package app.ads.listener.myoffer;

import ads.banner.tracking.BannerEventHandler;
import app.ads.banner.impl.BannerEventDispatcher;
import app.ads.offer.callback.EventTracker;

import com.anythink.network.myoffer.MyOfferATBannerAdapter;

/**
 * Maps MyOffer events to banner events: onAdClick to onClick, onAdClosed to onClose, onAdShow to
 * onImpression. A non-null handler must be a BannerEventDispatcher, or the cast throws.
 */
public final class MyOfferBannerListener implements EventTracker {

    public final MyOfferATBannerAdapter adapter;

    public MyOfferBannerListener(MyOfferATBannerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onAdClick() {
        BannerEventHandler handler = adapter.l1L1L1L1L1l1LLL1LL1ll;
        if (handler != null) {
            ((BannerEventDispatcher) handler).onClick();
        }
    }

    @Override
    public final void onAdClosed() {
        BannerEventHandler handler = adapter.l1L1L1L1L1l1LLL1LL1ll;
        if (handler != null) {
            ((BannerEventDispatcher) handler).onClose();
        }
    }

    @Override
    public final void onAdShow() {
        BannerEventHandler handler = adapter.l1L1L1L1L1l1LLL1LL1ll;
        if (handler != null) {
            ((BannerEventDispatcher) handler).onImpression();
        }
    }

    @Override
    public final void onDeeplinkCallback(boolean z) {
    }
}
