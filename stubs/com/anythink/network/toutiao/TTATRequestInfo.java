// Stand-in for TopOn's Pangle request info (anythink_network_toutiao; not served by a registry): a Pangle
// splash slot as the placement's fallback ad source.
package com.anythink.network.toutiao;

import app.ads.core.bridge.AdParams;

public class TTATRequestInfo extends AdParams {
    public TTATRequestInfo(String appId, String slotId, boolean personalizedTemplate) {
        networkFirmId = 15;
        className = TTATSplashAdapter.class.getName();
        requestParamMap.put("app_id", appId);
        requestParamMap.put("slot_id", slotId);
        requestParamMap.put("personalized_template", personalizedTemplate ? "1" : "0");
    }
}
