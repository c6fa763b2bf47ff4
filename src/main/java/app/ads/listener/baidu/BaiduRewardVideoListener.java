/*
 * Forwards Baidu reward-video callbacks into the adapter's two listener fields: load progress goes
 * to mLoadListener, and playback events go to mImpressionListener. Each callback reads its field
 * when it fires and drops the event if the field is null. Loading is reported in two steps:
 * onAdLoaded gives onAdDataLoaded, and only the finished video download gives the full onAdLoaded.
 * A listener may therefore see data loaded first and then a download failure.
 */
package app.ads.listener.baidu;

import app.sdk.core.api.AdBridgeListener;
import app.ads.reward.api.event.AdEventHandler;

import com.anythink.network.baidu.BaiduATRewardedVideoAdapter;
import com.baidu.mobads.sdk.api.RewardVideoAd;

public final class BaiduRewardVideoListener implements RewardVideoAd.RewardVideoAdListener {

    /**
     * The listener keeps the adapter rather than its listeners, so a listener assigned after
     * construction is still reached.
     */
    public final BaiduATRewardedVideoAdapter adapter;

    public BaiduRewardVideoListener(BaiduATRewardedVideoAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onAdClick() {
        AdEventHandler handler = adapter.mImpressionListener;
        if (handler != null) {
            handler.onAdClick();
        }
    }

    @Override
    public final void onAdClose(float f) {
        AdEventHandler handler = adapter.mImpressionListener;
        if (handler != null) {
            handler.onAdClose();
        }
    }

    @Override
    public final void onAdFailed(String error) {
        AdBridgeListener container = adapter.mLoadListener;
        if (container != null) {
            // Only Baidu's message is passed, as the second argument, and the first argument is
            // left empty.
            container.onAdLoadFailed("", error);
        }
    }

    @Override
    public final void onAdLoaded() {
        AdBridgeListener container = adapter.mLoadListener;
        if (container != null) {
            // This signals only that ad data arrived; the full onAdLoaded waits for
            // onVideoDownloadSuccess.
            container.onAdDataLoaded();
        }
    }

    @Override
    public final void onAdShow() {
        AdEventHandler handler = adapter.mImpressionListener;
        if (handler != null) {
            handler.onAdShow();
        }
    }

    @Override
    public final void onAdSkip(float f) {
    }

    @Override
    public final void onVideoDownloadSuccess() {
        AdBridgeListener container = adapter.mLoadListener;
        if (container != null) {
            container.onAdLoaded();
        }
    }

    @Override
    public final void onVideoDownloadFailed() {
        AdBridgeListener container = adapter.mLoadListener;
        if (container != null) {
            // A failed download reports the load as failed, even after onAdDataLoaded was already
            // sent.
            container.onAdLoadFailed("", "video download failed");
        }
    }

    @Override
    public final void playCompletion() {
        AdEventHandler handler = adapter.mImpressionListener;
        if (handler != null) {
            handler.onPlayCompleted();
        }
        // The field is read again, so if the first handler call cleared it, onVideoCompleted is
        // skipped.
        handler = adapter.mImpressionListener;
        if (handler != null) {
            handler.onVideoCompleted();
        }
    }
}
