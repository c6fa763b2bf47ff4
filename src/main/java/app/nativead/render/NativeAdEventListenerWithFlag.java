package app.nativead.render;

import ad.bridge.AdInfo;

import com.anythink.nativead.api.ATNativeAdView;

/**
 * 带有 native dislike 标志位的扩展监听器。
 */
public interface NativeAdEventListenerWithFlag extends NativeAdEventListener {

    /**
     * Callback when this ad view was clicked.
     *
     * @param view              ad click.
     * @param adInfo            An object which contains all ad info.
     * @param withNativeDislike native dislike 标志位
     */
    void onAdClicked(ATNativeAdView view, AdInfo adInfo, boolean withNativeDislike);
}
