// Stand-in for TopOn's Baidu splash adapter (anythink_network_baidu; Baidu mobads is not served by a registry):
// the state BaiduSplashAdListener relays into. No placement in this app loads through Baidu.
package com.anythink.network.baidu;

import app.ads.splash.api.adapter.EventTracker;

public abstract class BaiduATSplashAdapter extends EventTracker {
    /** Loaded and not shown yet. */
    public boolean isReady;
}
