// Stand-in for TopOn's per-request tracking record (AdTrackingInfo; the TopOn SDK is not served by a registry).
package ads.bid.loader;

public class AdPlacement {
    public String placementId;
    public String unitId;
    public String adId;
    public String requestId;
    public String requestKey;
    public String placementType;
    public String networkName;
    public String networkPlacementId;
    public String code;
    public String channel;
    public String extra;
    public String placement;
    public int networkId;
    public int status;
    public int loadMode;
    public int requestFlag;
    public int refreshFlag;
    public int requestIndex;
    public int timeoutStatus;
    public int priceStatus;
    public int callbackType;
    public long duration;
    public long elapsed;
    public boolean isBidding;
    public boolean callbackSuccess;
    public boolean pending;
    // the splash, native and interstitial records
    public String adSourceId;
    public String type;
    public String showId;
    public String showExtra;
    public String iconPath;
    public int adFormat;
    public int requestType;
    public int adSourceIndex;
    public int refreshState;
    public int bidType;
    public int networkType;
    public int videoProgress;
    public boolean isSplash;
    public android.content.Context context;
}
