// Stand-in for Baidu mobads' com.baidu.mobads.sdk.api.RewardVideoAd (not served by a registry): only the
// listener interface the app implements.
package com.baidu.mobads.sdk.api;

public class RewardVideoAd {
    public interface RewardVideoAdListener {
        void onAdClick();

        void onAdClose(float playScale);

        void onAdFailed(String error);

        void onAdLoaded();

        void onAdShow();

        void onAdSkip(float playScale);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void playCompletion();
    }
}
