// Stand-in for TopOn's MyOffer banner adapter (anythink_network_myoffer; not served by a registry): the
// listener MyOfferBannerListener relays into. No placement in this app loads through MyOffer.
package com.anythink.network.myoffer;

import ads.banner.tracking.BannerEventHandler;
import adkit.ads.banner.mediation.adapter.EventTracker;

public abstract class MyOfferATBannerAdapter extends EventTracker {
    public BannerEventHandler mImpressionListener;
}
