/*
 * Forwards Baidu splash events to the adapter and keeps the adapter's isReady flag. Load results
 * go to the load listener, while click, dismiss and present go to the fragment holder. isReady
 * becomes true on load and false once the ad is presented, so it marks an ad that is loaded but
 * not yet shown.
 */
package app.ads.listener.baidu;

import app.ads.splash.api.adapter.AdFragmentHolder;
import app.sdk.core.api.AdBridgeListener;

import com.anythink.network.baidu.BaiduATSplashAdapter;
import com.baidu.mobads.sdk.api.SplashAdListener;

/**
 * Relays Baidu splash callbacks to the adapter's container and handler. Both are reread on each
 * callback, and the callback is dropped while they are null.
 */
public final class BaiduSplashAdListener implements SplashAdListener {

    public final BaiduATSplashAdapter adapter;

    public BaiduSplashAdListener(BaiduATSplashAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onADLoaded() {
        BaiduATSplashAdapter adapter = this.adapter;
        // The flag is set before notifying, so a listener that checks isReady inside onAdLoaded
        // already sees true.
        adapter.isReady = true;
        AdBridgeListener container = adapter.mLoadListener;
        if (container != null) {
            container.onAdLoaded();
        }
    }

    @Override
    public final void onAdClick() {
        AdFragmentHolder handler = adapter.mImpressionListener;
        if (handler != null) {
            handler.click();
        }
    }

    @Override
    public final void onAdDismissed() {
        AdFragmentHolder handler = adapter.mImpressionListener;
        if (handler != null) {
            handler.close();
        }
    }

    @Override
    public final void onAdFailed(String error) {
        AdBridgeListener container = adapter.mLoadListener;
        if (container != null) {
            // Only Baidu's message is passed, and the first argument is left empty.
            container.onAdLoadFailed("", error);
        }
    }

    @Override
    public final void onAdPresent() {
        BaiduATSplashAdapter adapter = this.adapter;
        // The flag is cleared before the impression, so a shown ad no longer reads as ready until
        // another onADLoaded.
        adapter.isReady = false;
        AdFragmentHolder handler = adapter.mImpressionListener;
        if (handler != null) {
            handler.impression();
        }
    }
}
