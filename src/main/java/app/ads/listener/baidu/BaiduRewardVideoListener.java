package app.ads.listener.baidu;

import app.ads.core.bridge.LockerAdContainer;
import app.ads.reward.api.event.AdEventHandler;

import com.anythink.network.baidu.BaiduATRewardedVideoAdapter;
import com.baidu.mobads.sdk.api.RewardVideoAd;

/**
 * Relays Baidu reward-video callbacks to the adapter's container and handler. Each callback does
 * nothing while its target is null.
 */
public final class BaiduRewardVideoListener implements RewardVideoAd.RewardVideoAdListener {

    public final BaiduATRewardedVideoAdapter adapter;

    public BaiduRewardVideoListener(BaiduATRewardedVideoAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onAdClick() {
        AdEventHandler handler = adapter.l1L1L1L1L1l1LLL1LL1ll;
        if (handler != null) {
            handler.onAdClick();
        }
    }

    @Override
    public final void onAdClose(float f) {
        AdEventHandler handler = adapter.l1L1L1L1L1l1LLL1LL1ll;
        if (handler != null) {
            handler.onAdClose();
        }
    }

    @Override
    public final void onAdFailed(String error) {
        LockerAdContainer container = adapter.L1LllLll1ll1LLll1_3;
        if (container != null) {
            container.onLoadFailed("", error);
        }
    }

    @Override
    public final void onAdLoaded() {
        // This reports only that the ad data arrived; readiness waits for the video download.
        LockerAdContainer container = adapter.L1LllLll1ll1LLll1_3;
        if (container != null) {
            container.onAdDataLoaded();
        }
    }

    @Override
    public final void onAdShow() {
        AdEventHandler handler = adapter.l1L1L1L1L1l1LLL1LL1ll;
        if (handler != null) {
            handler.onAdShow();
        }
    }

    @Override
    public final void onAdSkip(float f) {
    }

    @Override
    public final void onVideoDownloadSuccess() {
        LockerAdContainer container = adapter.L1LllLll1ll1LLll1_3;
        if (container != null) {
            // Readiness is signalled only once the video has downloaded.
            container.onAdReady();
        }
    }

    @Override
    public final void onVideoDownloadFailed() {
    }

    @Override
    public final void playCompletion() {
        AdEventHandler handler = adapter.l1L1L1L1L1l1LLL1LL1ll;
        if (handler != null) {
            handler.onPlayCompleted();
        }
        // The field is read again, so the second event goes to whatever handler is set after the
        // first call returns.
        handler = adapter.l1L1L1L1L1l1LLL1LL1ll;
        if (handler != null) {
            handler.onVideoCompleted();
        }
    }
}
