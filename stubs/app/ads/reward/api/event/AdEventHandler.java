// Stand-in for TopOn's CustomRewardedVideoEventListener (the TopOn SDK is not served by a registry): what a
// rewarded-video adapter reports while its ad plays.
package app.ads.reward.api.event;

public interface AdEventHandler {
    void onAdClick();

    void onAdClose();

    void onAdShow();

    void onPlayCompleted();

    /** The reward is earned. */
    void onVideoCompleted();
}
