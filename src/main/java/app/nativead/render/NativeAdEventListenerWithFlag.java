package app.nativead.render;

import ad.bridge.AdInfo;

import com.anythink.nativead.api.ATNativeAdView;

/**
 * 带有 deeplink 回调的扩展监听器。
 */
public interface NativeAdEventListenerWithFlag extends NativeAdEventListener {

    /**
     * Callback when the ad's deeplink was opened, or failed to.
     *
     * @param view      ad view.
     * @param adInfo    An object which contains all ad info.
     * @param isSuccess deeplink 是否成功
     */
    void onDeeplinkCallback(ATNativeAdView view, AdInfo adInfo, boolean isSuccess);
}
