// Stand-in for TopOn's SDK constants (the TopOn SDK is not served by a registry).
package ad.core.sdk.loader.registry;

public class BidConstants {
    public static final String TAG = "anythink";
    /** Preferences file of the SDK settings. */
    public static final String TRACKING_CATEGORY = "ad_sdk_settings";
}
