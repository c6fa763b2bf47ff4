// Stand-in for TopOn's com.anythink.core.api.ATBaseAdAdapter (the TopOn SDK is not served by a registry):
// the base of every network adapter: its tracking record and its load.
package app.ads.core.base;

import ads.bid.core.strategy.NetworkResponse;
import ads.bid.loader.AdPlacement;
import app.sdk.core.api.AdBridgeListener;

import android.app.Activity;
import android.content.Context;

import java.util.Map;

public abstract class BaseAdAdapter {
    public AdPlacement trackingInfo;
    /** The ad source of the mediation strategy; none without TopOn's strategy server. */
    public NetworkResponse.AdUnit unitGroupInfo;
    public AdBridgeListener mLoadListener;

    public abstract String getNetworkName();

    public abstract String getNetworkPlacementId();

    /** Loads one ad; the result goes to the listener. */
    public abstract void internalLoad(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra, AdBridgeListener listener);

    public void setTrackingInfo(AdPlacement info) {
        trackingInfo = info;
    }

    public AdPlacement getTrackingInfo() {
        return trackingInfo;
    }

    public void setmUnitgroupInfo(NetworkResponse.AdUnit unit) {
        unitGroupInfo = unit;
    }

    public NetworkResponse.AdUnit getmUnitgroupInfo() {
        return unitGroupInfo;
    }

    /** Whether the network reports impressions itself. */
    public boolean supportImpressionCallback() {
        return false;
    }

    public void refreshActivityContext(Activity activity) {
    }

    public void destory() {
        mLoadListener = null;
    }

    public String getNetworkSDKVersion() {
        return "";
    }

    /** Drops what only the load needed. */
    public void releaseLoadResource() {
        mLoadListener = null;
    }
}
