package app.nativead.render;

import ad.bridge.AdInfo;

import com.anythink.nativead.api.ATNativeAdView;

/**
 * Click callback of a native ad view.
 */
public abstract class NativeAdEventAdapter {

    /**
     * Carries only the AdInfo click callback. There are no impression callbacks.
     */
    public abstract void onAdClicked(ATNativeAdView view, AdInfo adInfo);
}
