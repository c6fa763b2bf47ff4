// Stand-in for TopOn's ad status base class (the TopOn SDK is not served by a registry).
package ad.core.sdk.loader;

public class AdModel {
    public static class AdStatusBase {
        public AdStatusBase(boolean isLoading, double price, String templateAdData, String placementId, String detail,
                String animation, String str) {
        }
    }
}
