// Stand-in for TopOn's com.anythink.core.api.AdError (the TopOn SDK is not served by a registry):
// the code and text of a failed ad load or show.
package ad.bridge;

public class AdResult {
    public String code;
    public String desc;
    public String platformDesc;

    public AdResult(String code, String desc, String platformDesc) {
        this.code = code;
        this.desc = desc;
        this.platformDesc = platformDesc;
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public String getMessage() {
        return toString();
    }

    /** Adds one ad source's failure to this summary error. */
    public void notifyError(String unitId, int networkId, String networkName, AdResult error) {
        desc = desc + "[" + networkName + "(" + networkId + ") " + unitId + ": " + error + "]";
    }

    @Override
    public String toString() {
        return "code:[" + code + "]desc:[" + desc + "]platformDesc:[" + platformDesc + "]";
    }
}
