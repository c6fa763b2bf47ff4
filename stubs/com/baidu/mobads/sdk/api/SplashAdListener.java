// Stand-in for Baidu mobads' com.baidu.mobads.sdk.api.SplashAdListener (not served by a registry).
package com.baidu.mobads.sdk.api;

public interface SplashAdListener {
    void onADLoaded();

    void onAdClick();

    void onAdDismissed();

    void onAdFailed(String error);

    void onAdPresent();
}
