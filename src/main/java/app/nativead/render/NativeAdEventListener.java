package app.nativead.render;

import ad.bridge.AdInfo;

import com.anythink.nativead.api.ATNativeAdView;

/**
 * Impression and click come with the AdInfo; the video events with the view only. Implementers
 * must supply all five methods.
 */
public interface NativeAdEventListener {
    /**
     * Callback when the ad's video starts.
     *
     * @param view ad view.
     */
    void onAdVideoStart(ATNativeAdView view);

    /**
     * Callback when this ad view show on screen.
     *
     * @param view   ad view.
     * @param adInfo An object which contains all ad info.
     */
    void onAdImpressed(ATNativeAdView view, AdInfo adInfo);

    /**
     * Callback when the ad's video ends.
     *
     * @param view ad view.
     */
    void onAdVideoEnd(ATNativeAdView view);

    /**
     * Callback on the ad's video progress.
     *
     * @param view     ad view.
     * @param progress played percent.
     */
    void onAdVideoProgress(ATNativeAdView view, int progress);

    /**
     * Callback when this ad view was clicked.
     *
     * @param view   ad click.
     * @param adInfo An object which contains all ad info.
     */
    void onAdClicked(ATNativeAdView view, AdInfo adInfo);
}
