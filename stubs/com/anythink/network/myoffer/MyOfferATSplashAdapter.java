// Stand-in for TopOn's MyOffer splash adapter (anythink_network_myoffer; not served by a registry): the
// listener MyOfferSplashListener relays into. No placement in this app loads through MyOffer.
package com.anythink.network.myoffer;

import app.ads.splash.api.adapter.EventTracker;

public abstract class MyOfferATSplashAdapter extends EventTracker {
}
