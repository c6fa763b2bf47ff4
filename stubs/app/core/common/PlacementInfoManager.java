// Stand-in for TopOn's placement custom-info store (the TopOn SDK is not served by a registry): the map the
// app gave AdSdkBridge.setPlacementInfo, as JSON for the show record.
package app.core.common;

import ads.bid.loader.SdkRegistry;

import org.json.JSONObject;

import java.util.Map;

public class PlacementInfoManager {
    public static final PlacementInfoManager instance = new PlacementInfoManager();

    public static PlacementInfoManager getInstance() {
        return instance;
    }

    public String getShowExtra(String placementId) {
        Map<String, Object> info = SdkRegistry.getInstance().placementInfo.get(placementId);
        return info == null ? "" : new JSONObject(info).toString();
    }
}
