// Stand-in for TopOn's agent-log record (the TopOn SDK is not served by a registry).
package ads.bid.loader;

import org.json.JSONObject;

import java.lang.reflect.Field;

public class LogEntry {
    public String appId;
    public String adId;
    public String placementId;
    public String code;
    public String channel;
    public String extra;
    public String debug;
    public String logCount;
    public String logType;
    public String extraInfo;
    public String sign;
    public String filePath;
    public String tag;
    public String currentTag;
    public String tagFlag;
    public String wifiFlag;
    public String signValue;
    public String ids;
    public String placement;
    // the interstitial's show and video-error traces (app.adtrack.unit.listener.InterstitialEventReporter)
    public String key;
    public String requestId;
    public String adFormat;
    public String requestType;
    public String networkId;
    public String msg1;
    public String msg2;
    public String msg3;
    public String msg4;
    public String msg5;
    public String msg6;
    public String msg7;
    public String msg8;
    public String msg9;
    public String strategyTag;
    public String adSourceId;

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        for (Field field : LogEntry.class.getFields()) {
            try {
                json.putOpt(field.getName(), field.get(this));
            } catch (Exception e) {
                // public fields of this class are always readable
            }
        }
        return json;
    }
}
