package app.nativead.render;

import ad.bridge.AdInfo;

import com.anythink.nativead.api.ATNativeAdView;

/**
 * Close-button callback of a native ad view.
 */
public abstract class NativeAdEventAdapter {

    /**
     * Carries only the close-button callback. There are no impression callbacks.
     */
    public abstract void onAdCloseButtonClick(ATNativeAdView view, AdInfo adInfo);
}
