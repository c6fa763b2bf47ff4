// Stand-in for TopOn's com.anythink.core.api.ATAdInfo (the TopOn SDK is not served by a registry):
// what is known of the ad that was loaded or shown.
package ad.bridge;

public class AdInfo {
    public String placementId;
    public String format;
    public String networkName;

    public AdInfo(String placementId, String format, String networkName) {
        this.placementId = placementId;
        this.format = format;
        this.networkName = networkName;
    }

    /** What a splash (or other) network adapter's tracking record tells of its ad. */
    public static AdInfo of(app.ads.core.base.BaseAdAdapter adapter) {
        return ofRecord(adapter == null ? null : adapter.getTrackingInfo());
    }

    /** What a loaded native ad's tracking record tells of it. */
    public static AdInfo from(BaseNetworkAdapter ad) {
        return ofRecord(ad == null ? null : ad.getDetail());
    }

    static AdInfo ofRecord(ads.bid.loader.AdPlacement record) {
        return record == null ? new AdInfo(null, null, null) : new AdInfo(record.placementId, record.type, record.networkName);
    }

    @Override
    public String toString() {
        return "ATAdInfo{placementId=" + placementId + ", format=" + format + ", networkName=" + networkName + "}";
    }
}
