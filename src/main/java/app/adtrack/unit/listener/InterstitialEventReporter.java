/*
 * Turns an interstitial's lifecycle callbacks (impression, video start, end and error, click,
 * close) into tracker traces, scheduled AdTaskRunner events and log entries, then forwards each
 * one to the app's AdListener. The impression listener supplies the AdPlacement that every report
 * is built from; when it is null, only the app callbacks in trackImpression, trackVideoError and
 * trackClick still fire. trackImpression stamps the two start clocks that reportClose later reads
 * to log the shown duration, so it must run before reportClose for that entry to be written.
 * reportClose ends the cycle by detaching and destroying the impression listener.
 */
package app.adtrack.unit.listener;

import ad.bridge.AdInfo;
import ad.bridge.AdResult;
import app.core.common.AdTaskRunner;
import ads.bid.loader.AdPlacement;
import ads.bid.loader.LogEntry;
import ads.bid.loader.SdkRegistry;
import ads.bid.core.strategy.NetworkResponse;
import ads.bid.core.strategy.StrategyManager;
import app.adsdk.interstitial.api.AdListener;
import app.adtrack.unit.custom.adapter.AdEventReporter;
import app.adtrack.listener.AdImpressionListener;
import ads.base.common.stats.AdStatsHelper;
import ads.common.report.util.AdTracker;

import android.os.SystemClock;

// Reports ad lifecycle events to the tracker and forwards them to the app's listener
public final class InterstitialEventReporter implements AdEventReporter {
    // Wall-clock and elapsed time of the impression, used to log how long the ad was shown
    public long startTime;
    public long startElapsedRealtime;
    /**
     * Null-checked on every call; when null, all tracking is skipped.
     */
    public AdImpressionListener listener;
    public AdListener ad;

    public InterstitialEventReporter(AdImpressionListener adObject,
                                     AdListener adListener) {
        ad = adListener;
        listener = adObject;
    }

    /**
     * Does nothing, including not notifying the app listener, when there is no impression
     * listener.
     */
    public final void reportClose() {
        if (listener != null) {
            // Read once and reused for the close trace, the duration entry and the closing report
            // below.
            AdPlacement trackingInfo = listener.getTrackingInfo();
            AdTracker.track(trackingInfo, "close", "success", "");
            // Copied to a local so the zero check and the logged msg2 value use the same reading.
            long showTime = startTime;
            // startTime stays 0 until trackImpression runs, so the duration trace is skipped for
            // an ad that was never shown, but the close is still reported.
            if (showTime != 0) {
                long currentTimeMillis = System.currentTimeMillis();
                // startElapsedRealtime holds SystemClock.elapsedRealtime() from the impression, so this is
                // the shown duration in ms and is unaffected by wall-clock changes. For example,
                // impression at 10000 and close at 25500 gives 15500.
                long elapsedRealtime = SystemClock.elapsedRealtime() - startElapsedRealtime;
                // Any failure while building or sending the duration trace is swallowed so the
                // show state is still cleared and onAdClosed still fires.
                try {
                    LogEntry entry = new LogEntry();
                    // Fixed key of this entry type; the trackVideoError entry uses a different
                    // one.
                    entry.key = "1004643";
                    entry.requestId = trackingInfo.requestId;
                    entry.placementId = trackingInfo.placementId;
                    entry.adFormat = String.valueOf(trackingInfo.adFormat);
                    entry.requestType = String.valueOf(trackingInfo.requestType);
                    entry.networkId = String.valueOf(trackingInfo.networkId);
                    entry.msg1 = trackingInfo.adSourceId;
                    // msg2 to msg4 carry the impression wall time, the close wall time and the
                    // elapsed-clock duration.
                    entry.msg2 = String.valueOf(showTime);
                    entry.msg3 = String.valueOf(currentTimeMillis);
                    entry.msg4 = String.valueOf(elapsedRealtime);
                    entry.msg5 = String.valueOf(trackingInfo.adSourceIndex);
                    entry.msg6 = trackingInfo.networkPlacementId;
                    entry.msg7 = String.valueOf(trackingInfo.refreshState);
                    entry.msg8 = String.valueOf(trackingInfo.bidType);
                    entry.msg9 = "0";
                    // The strategy is looked up only to tag the entry with its updateTag; a
                    // missing strategy gives an empty tag.
                    NetworkResponse strategy = StrategyManager.getInstance(SdkRegistry.getInstance().context).getStrategy(trackingInfo.placementId);
                    entry.strategyTag = strategy != null ? strategy.updateTag : "";
                    entry.adSourceId = trackingInfo.adSourceId;
                    AdStatsHelper.track(entry);
                } catch (Throwable unused) {
                }
            }
            // The show state is cleared before the listener is destroyed, and destroy errors are
            // swallowed so the app callback below is always reached.
            AdTracker.track(trackingInfo, false);
            try {
                // The impression listener is detached first and then destory is called on it; the
                // field itself stays set.
                listener.clearImpressionListener();
                listener.destory();
            } catch (Throwable ignored) {
            }
            // The app hears about the close last, after tracking and cleanup, and only when both
            // listeners exist.
            if (ad != null) {
                ad.onInterstitialAdClose(AdInfo.of(listener));
            }
        }
    }

    /**
     * Reports the start of the video: schedules AdTaskRunner event 8 for the placement, then calls
     * onInterstitialAdVideoStart. Without an impression listener nothing happens at all.
     */
    public final void reportProgress() {
        if (listener != null) {
            AdPlacement trackingInfo = listener.getTrackingInfo();
            AdTaskRunner.getInstance(SdkRegistry.getInstance().context).schedule(8, trackingInfo);
            if (ad != null) {
                ad.onInterstitialAdVideoStart(AdInfo.of(listener));
            }
        }
    }

    /**
     * Reports the end of the video with AdTaskRunner event 9 and onInterstitialAdVideoEnd; like
     * reportProgress, it does nothing without an impression listener.
     */
    public final void reportEnd() {
        if (listener != null) {
            AdPlacement trackingInfo = listener.getTrackingInfo();
            AdTaskRunner.getInstance(SdkRegistry.getInstance().context).schedule(9, trackingInfo);
            if (ad != null) {
                ad.onInterstitialAdVideoEnd(AdInfo.of(listener));
            }
        }
    }

    /**
     * Marks the ad as shown: stamps both clocks that reportClose reads, tracks an "impression"
     * trace and schedules the placement with its unit-group info, then calls onInterstitialAdShow.
     */
    public final void trackImpression() {
        // Both clocks are stamped even without a listener, so a later close can still measure
        // duration.
        startTime = System.currentTimeMillis();
        startElapsedRealtime = SystemClock.elapsedRealtime();
        if (listener != null) {
            AdPlacement trackingInfo = listener.getTrackingInfo();
            AdTracker.track(trackingInfo, "impression", "success", "");
            // This two-argument schedule passes the unit-group info instead of a numeric event id.
            AdTaskRunner.getInstance(SdkRegistry.getInstance().context).schedule(trackingInfo, listener.getmUnitgroupInfo());
        }
        // onAdShow fires even when listener is null.
        if (ad != null) {
            ad.onInterstitialAdShow(AdInfo.of(listener));
        }
    }

    /**
     * Reports a video playback failure. It builds one error result with code "4006" and the two
     * descriptions, logs it with the placement fields, and passes that same result to
     * onInterstitialAdVideoError.
     */
    public final void trackVideoError(String desc, String platformDesc) {
        // The error result is built before the null check so the app's onAdError receives it even
        // without an impression listener.
        AdResult result = AdTracker.createError("4006", desc, platformDesc);
        if (listener != null) {
            AdPlacement trackingInfo = listener.getTrackingInfo();
            LogEntry entry = new LogEntry();
            entry.key = "1004636";
            entry.requestId = trackingInfo.requestId;
            entry.placementId = trackingInfo.placementId;
            entry.adFormat = String.valueOf(trackingInfo.adFormat);
            entry.requestType = String.valueOf(trackingInfo.requestType);
            entry.networkId = String.valueOf(trackingInfo.networkId);
            // Unlike the close entry, msg1 here is the ad source index, and msg4 to msg6 carry the
            // error code and the two descriptions.
            entry.msg1 = String.valueOf(trackingInfo.adSourceIndex);
            entry.msg2 = trackingInfo.networkPlacementId;
            entry.msg3 = String.valueOf(trackingInfo.refreshState);
            entry.msg4 = result.code;
            entry.msg5 = result.desc;
            entry.msg6 = result.platformDesc;
            NetworkResponse strategy = StrategyManager.getInstance(SdkRegistry.getInstance().context).getStrategy(trackingInfo.placementId);
            // No strategy for the placement leaves the tag as an empty string rather than null.
            entry.strategyTag = strategy != null ? strategy.updateTag : "";
            entry.adSourceId = trackingInfo.adSourceId;
            AdStatsHelper.track(entry);
        }
        if (ad != null) {
            ad.onInterstitialAdVideoError(result);
        }
    }

    /**
     * The app's onInterstitialAdClicked fires whenever an AdListener is set, with or without an
     * impression listener.
     */
    public final void trackClick() {
        if (listener != null) {
            AdPlacement trackingInfo = listener.getTrackingInfo();
            // This method records a "click" trace and event 6, then forwards onAdClicked.
            AdTracker.track(trackingInfo, "click", "success", "");
            AdTaskRunner.getInstance(SdkRegistry.getInstance().context).schedule(6, trackingInfo);
        }
        if (ad != null) {
            ad.onInterstitialAdClicked(AdInfo.of(listener));
        }
    }
}
