/*
 * An abstract adapter contract: destroy it, read its AdPlacement detail, get or replace its
 * network info map, and set tracking data.
 */
package ad.bridge;

import ads.bid.loader.AdPlacement;

import java.util.Map;

public abstract class BaseNetworkAdapter {

	public abstract void destroy();

	public abstract AdPlacement getDetail();

	public abstract Map<String, Object> getNetworkInfoMap();

	public abstract void setNetworkInfoMap(Map<String, Object> map);

	public abstract void setTrackingInfo(AdPlacement adDetail);
}
