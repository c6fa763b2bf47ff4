/*
 * Sends one-time conversion events to a tracking SDK once ad-impression thresholds are met within
 * 24 hours of the stored start time. A preference flag records each send so the event fires only
 * once, and every send is mirrored to analytics. initTracking sets the SDK's debug mode from
 * ChannelHelper.enabled, then initializes the SDK with the app instance and channel.
 */
package app.util;

import com.belnevio.wifi.CleanMasterApp;
import com.reyun.tracking.sdk.Tracking;

import ads.nativerender.AdImpressCounter;
import analytics.UmengAnalytics;
import app.channel.ChannelHelper;

public class AdStatsHelper  {

    public static boolean debugMode = false;

    public static void trackEvent2() {
        // All conditions must hold: the EV2 channel, not yet uploaded, under 24 hours old, at
        // least 15 ad impressions and at least 5 Baidu impressions.
        if (ChannelHelper.isEV2() && !AppSettings.prefs.getBoolean("upload_event_2", false)
                && DensityUtils.isWithinOneDayOfStart() && AdImpressCounter.getAdsImpressNum() >= 15
                && AdImpressCounter.getBaiduImpressNum() >= 5) {

            Tracking.setEvent("event_2");
            // Saving the flag after the event makes later calls skip it; apply() writes
            // asynchronously.
            AppSettings.prefs.edit().putBoolean("upload_event_2", true).apply();
            UmengAnalytics.reportEvent("event_2_upload", null);
        }
    }

    public static void trackEvent3() {
        if (ChannelHelper.isEV3() && !AppSettings.prefs.getBoolean("upload_event_3", false)
                && DensityUtils.isWithinOneDayOfStart() && AdImpressCounter.getVideoAdsImpressNum() >= 4
                && AdImpressCounter.getBaiduImpressNum() >= 5) {

            Tracking.setEvent("event_3");
            AppSettings.prefs.edit().putBoolean("upload_event_3", true).apply();
            UmengAnalytics.reportEvent("event_3_upload", null);
        }
    }

    public static void initTracking(){

        if(ChannelHelper.enabled)
            Tracking.setDebugMode(true);
        else
            Tracking.setDebugMode(false);
        Tracking.initWithKeyAndChannelId(CleanMasterApp.instance, "YOUR_TRACKING_APP_KEY", ChannelHelper.getChannel());
    }
}
