package app.ads.listener.baidu;

import app.ads.core.bridge.LockerAdContainer;
import app.ads.splash.api.event.SplashEventListener;
import app.ads.splash.impl.AdEventDispatcher;

import com.anythink.network.baidu.BaiduATSplashAdapter;
import com.baidu.mobads.sdk.api.SplashAdListener;

/**
 * Relays Baidu splash callbacks to the adapter's container and handler. Both are reread on each
 * callback, and the callback is dropped while they are null. A non-null handler must be an
 * AdEventDispatcher, or the cast throws.
 */
public final class BaiduSplashAdListener implements SplashAdListener {

    public final BaiduATSplashAdapter adapter;

    public BaiduSplashAdListener(BaiduATSplashAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onADLoaded() {
        BaiduATSplashAdapter adapter = this.adapter;
        // Set on load and cleared in onAdPresent, so it is true only between load and display.
        adapter.L1L1L1Ll1l1L1l1l11L = true;
        LockerAdContainer container = adapter.L1LllLll1ll1LLll1_3;
        if (container != null) {
            container.onAdReady();
        }
    }

    @Override
    public final void onAdClick() {
        SplashEventListener handler = adapter.l1L1L1L1L1l1LLL1LL1ll;
        if (handler != null) {
            ((AdEventDispatcher) handler).onAdClick();
        }
    }

    @Override
    public final void onAdDismissed() {
        SplashEventListener handler = adapter.l1L1L1L1L1l1LLL1LL1ll;
        if (handler != null) {
            ((AdEventDispatcher) handler).onAdDismissed();
        }
    }

    @Override
    public final void onAdFailed(String error) {
        LockerAdContainer container = adapter.L1LllLll1ll1LLll1_3;
        if (container != null) {
            // Only the SDK message is passed on; the first argument is always empty.
            container.onLoadFailed("", error);
        }
    }

    @Override
    public final void onAdPresent() {
        BaiduATSplashAdapter adapter = this.adapter;
        adapter.L1L1L1Ll1l1L1l1l11L = false;
        SplashEventListener handler = adapter.l1L1L1L1L1l1LLL1LL1ll;
        if (handler != null) {
            ((AdEventDispatcher) handler).onAdPresent();
        }
    }
}
