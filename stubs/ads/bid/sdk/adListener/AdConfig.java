// Stand-in for TopOn's per-placement settings (the TopOn SDK is not served by a registry).
package ads.bid.sdk.adListener;

public class AdConfig {
    public String ids;
}
