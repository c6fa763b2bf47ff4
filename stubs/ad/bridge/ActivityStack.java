// Stand-in for TopOn's com.anythink.core.api.ATSDKInitListener (the TopOn SDK is not served by a registry).
package ad.bridge;

public interface ActivityStack {
    void onSuccess();

    void onFailure(String error);
}
