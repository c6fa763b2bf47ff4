package ad.bridge;

import ad.core.sdk.loader.AdModel.AdDetail;

import java.util.Map;

/**
 * Adapters must supply teardown, detail and tracking info, and network info map access.
 */
public abstract class BaseNetworkAdapter {

	public abstract void destroy();

	public abstract AdDetail getDetail();

	public abstract Map<String, Object> getNetworkInfoMap();

	public abstract void setNetworkInfoMap(Map<String, Object> map);

	public abstract void setTrackingInfo(AdDetail adDetail);
}
