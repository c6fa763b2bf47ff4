// Stand-in for TopOn's com.anythink.core.api.ATMediationRequestInfo (the TopOn SDK is not served by a registry):
// the network ad source a placement falls back to when no strategy is at hand.
package app.ads.core.bridge;

import java.util.HashMap;
import java.util.Map;

public abstract class AdParams {
    public int networkFirmId;
    public String adSourceId;
    public String className;
    public String format;
    public Map<String, Object> requestParamMap = new HashMap<>();

    public int getNetworkFirmId() {
        return networkFirmId;
    }

    public String getAdSourceId() {
        return adSourceId;
    }

    public void setAdSourceId(String id) {
        adSourceId = id;
    }

    /** The network adapter class that loads this source. */
    public String getClassName() {
        return className;
    }

    public Map<String, Object> getRequestParamMap() {
        return requestParamMap;
    }

    public void setFormat(String format) {
        this.format = format;
    }
}
