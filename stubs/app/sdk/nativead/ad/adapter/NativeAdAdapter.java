// Stand-in for TopOn's native network adapter (CustomNativeAdapter; the networks are not served by a
// registry): answers the load through PlaceholderNetwork with a self-rendered ad whose media view is the
// placeholder panel.
package app.sdk.nativead.ad.adapter;

import ad.bridge.AdInfo;
import ad.bridge.AdResult;
import ad.bridge.PlaceholderNetwork;
import app.ads.core.base.BaseAdAdapter;
import app.nativead.custom.impl.CustomNativeAd;
import app.sdk.core.api.AdBridgeListener;

import android.content.Context;

import java.util.Map;

public class NativeAdAdapter extends BaseAdAdapter {
    public String placementId;

    @Override
    public String getNetworkName() {
        return "Placeholder";
    }

    @Override
    public String getNetworkPlacementId() {
        return placementId;
    }

    @Override
    public void internalLoad(final Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra, AdBridgeListener listener) {
        mLoadListener = listener;
        placementId = trackingInfo.placementId;
        PlaceholderNetwork.load(placementId, "native", new PlaceholderNetwork.Callback() {
            @Override
            public void onFilled(AdInfo info) {
                CustomNativeAd ad = new CustomNativeAd();
                ad.title = "Ad";
                ad.mediaView = PlaceholderNetwork.panel(context);
                if (mLoadListener != null) {
                    mLoadListener.onAdLoaded(ad);
                }
            }

            @Override
            public void onNoFill(AdResult error) {
                if (mLoadListener != null) {
                    mLoadListener.onAdLoadFailed(error.code, error.desc);
                }
            }
        });
    }
}
