/*
 * Static getters that return the fixed placement id string of each ad slot: two interstitial slots
 * and four native slots (home, result, result dialog, locker). Every call returns the same
 * literal, so the ids cannot change at runtime.
 */
package app.config.remote.ad.placement;

/**
 * TopOn placement ids of the app's ad slots (placeholders, like the other placement ids in this tree).
 */
public class AdIds {
    public static String homeInterstitial() {
        return "YOUR_INTERSTITIAL_PLACEMENT_ID_1";
    }

    public static String videoInterstitial() {
        return "YOUR_INTERSTITIAL_PLACEMENT_ID_2";
    }

    public static String nativeHome() {
        return "YOUR_NATIVE_PLACEMENT_ID_1";
    }

    public static String nativeResult() {
        return "YOUR_NATIVE_PLACEMENT_ID_2";
    }

    public static String nativeResultDialog() {
        return "YOUR_NATIVE_PLACEMENT_ID_3";
    }

    public static String nativeLocker() {
        return "YOUR_NATIVE_PLACEMENT_ID_4";
    }
}
