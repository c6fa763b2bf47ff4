// Stand-in for TopOn's Baidu rewarded-video adapter (anythink_network_baidu; Baidu mobads is not served by a
// registry): the listener BaiduRewardVideoListener relays into. No placement in this app loads through Baidu.
package com.anythink.network.baidu;

import app.ads.core.base.BaseAdAdapter;
import app.ads.reward.api.event.AdEventHandler;

public abstract class BaiduATRewardedVideoAdapter extends BaseAdAdapter {
    public AdEventHandler mImpressionListener;
}
