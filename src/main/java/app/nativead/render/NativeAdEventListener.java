package app.nativead.render;

import ad.bridge.AdInfo;

import com.anythink.nativead.api.ATNativeAdView;

/**
 * Each event has a view-only form and a view-plus-AdInfo form. onAdClickedWithArea adds the
 * clicked area. Implementers must supply all five methods.
 */
public interface NativeAdEventListener {
    /**
     * Callback when this ad view show on screen.
     *
     * @param view ad view.
     */
    void onAdImpressed(ATNativeAdView view);

    /**
     * Callback when this ad view show on screen.
     *
     * @param view   ad view.
     * @param adInfo An object which contains all ad info.
     */
    void onAdImpressed(ATNativeAdView view, AdInfo adInfo);

    /**
     * Callback when this ad view was clicked.
     *
     * @param view ad view.
     */
    void onAdClicked(ATNativeAdView view);

    /**
     * Callback when this ad view was clicked.
     * it differentiates where it was clicked.
     *
     * @param view ad view.
     * @param area clicked area.
     */
    void onAdClickedWithArea(ATNativeAdView view, int area);

    /**
     * Callback when this ad view was clicked.
     *
     * @param view   ad click.
     * @param adInfo An object which contains all ad info.
     */
    void onAdClicked(ATNativeAdView view, AdInfo adInfo);
}
