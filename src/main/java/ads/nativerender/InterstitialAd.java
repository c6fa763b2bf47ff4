/*
 * Wraps one interstitial placement's loader and reports its lifecycle to analytics. The
 * constructor registers a listener that logs every SDK callback, and it reports clicks, closes and
 * impressions as events chosen by whether the placement is the home or the video interstitial.
 * loadAd starts a load at most once per ten minutes and sets the loading flag. showAd shows the ad
 * only while that flag is set and the loader says the ad is ready. The show callback clears the
 * flag and the timestamp, so loadAd must come before showAd, and a reload can run right after a
 * show.
 */
package ads.nativerender;

import ad.bridge.AdInfo;
import ad.bridge.AdResult;
import ad.bridge.AdStatusInfo;
import ad.bridge.AdSdkBridge;
import ads.bid.loader.SdkRegistry;
import app.adsdk.interstitial.api.AdListener;
import app.adsdk.interstitial.api.AdLoader;
import app.config.remote.ad.placement.AdIds;
import analytics.UmengAnalytics;
import app.log.LogUtils;
import app.util.AdStatsHelper;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;

public class InterstitialAd {

    public Activity activity;

    public AdLoader adLoader;
    /**
     * Set by loadAd and cleared only by the show callback. A failed load leaves it true, so showAd
     * keeps asking the loader whether an ad is ready.
     */
    public boolean loading = false;

    /**
     * Sent as the "function" value of the video show event. It stays -1 unless a caller assigns
     * it.
     */
    public int priority = -1;
    /**
     * Millisecond timestamp of the last load start. It is 0 at first and after each show, so the
     * throttle in loadAd lets the next load through.
     */
    public long lastLoadTime;

    /**
     * Optional. It is called on every ad close, before the video close event is reported.
     */
    public CloseCallback closeListener;

    public InterstitialAd(Activity act, String placementId) {
        activity = act;
        adLoader = new AdLoader(activity, placementId);
        adLoader.adListener = new AdListener() {
            @Override
            public void onInterstitialAdClicked(AdInfo info) {
                LogUtils.info("Topon", "onInterstitialAdClicked:\n" + info.toString());
                // placementId is the constructor argument captured by the listener. A placement
                // that matches neither id reports no click event.
                if (placementId.equals(AdIds.homeInterstitial())) {
                    UmengAnalytics.reportEvent("intertial_home_click", null);
                } else if (placementId.equals(AdIds.videoInterstitial())) {
                    UmengAnalytics.reportEvent("videoad_click", null);
                }
            }

            @Override
            public void onInterstitialAdClose(AdInfo info) {
                LogUtils.info("Topon", "onInterstitialAdClose:\n" + info.toString());

                if (closeListener != null) {
                    closeListener.onClose();
                }

                if (placementId.equals(AdIds.videoInterstitial())) {
                    UmengAnalytics.reportEvent("videoad_close", null);
                }
            }

            @Override
            public void onDeeplinkCallback(AdInfo adInfo, boolean isSuccess) {
                LogUtils.info("Topon", "onDeeplinkCallback:" + adInfo.toString() + "--status:" + isSuccess);
            }

            @Override
            public void onInterstitialAdLoaded() {
                LogUtils.info("Topon", "onInterstitialAdLoaded");
            }

            @Override
            public void onInterstitialAdLoadFail(AdResult adError) {
                LogUtils.info("Topon", "onInterstitialAdLoadFail:\n" + adError.getMessage());
            }

            @Override
            public void onInterstitialAdShow(AdInfo info) {
                LogUtils.info("Topon", "onInterstitialAdShow:\n" + info.toString());
                // Clearing both fields means a loadAd after a show is not throttled. showAd
                // refuses to show until that reload has run.
                loading = false;
                lastLoadTime = 0;

                AdImpressCounter.incrementAdsImpressNum();
                AdStatsHelper.trackEvent2();

                if (placementId.equals(AdIds.homeInterstitial())) {
                    UmengAnalytics.reportEvent("intertial_home_impress", null);
                } else if (placementId.equals(AdIds.videoInterstitial())) {
                    AdImpressCounter.incrementVideoAdsImpressNum();
                    AdStatsHelper.trackEvent3();

                    HashMap<String, Object> map = new HashMap<>();
                    // The number is sent as a string, so priority 3 is sent as "3".
                    map.put("function", priority + "");
                    UmengAnalytics.reportEvent("videoad_show", map);
                }
                // These two events are sent for every placement, after any placement-specific
                // ones.
                UmengAnalytics.reportEvent("ad_show_not_baidu", null);
                UmengAnalytics.reportEvent("ad_show_total", null);
            }

            @Override
            public void onInterstitialAdVideoStart(AdInfo info) {
                LogUtils.info("Topon", "onInterstitialAdVideoStart:\n" + info.toString());
            }

            @Override
            public void onInterstitialAdVideoEnd(AdInfo info) {
                LogUtils.info("Topon", "onInterstitialAdVideoEnd:\n" + info.toString());
            }

            @Override
            public void onInterstitialAdVideoError(AdResult adError) {
                LogUtils.info("Topon", "onInterstitialAdVideoError:\n" + adError.getMessage());
            }
        };
    }

    public boolean showAd() {
        // If loadAd was never called, the method returns false without querying the loader.
        if (loading) {
            AdLoader loader = adLoader;
            AdStatusInfo status;
            // The SDK counts as initialised only when the registry has a context and both the app
            // id and the app key are non-empty. Otherwise the loader is not queried, and a locally
            // built status with false flags is used.
            if (SdkRegistry.getInstance().context != null
                    && !TextUtils.isEmpty(SdkRegistry.getInstance().getAppId())
                    && !TextUtils.isEmpty(SdkRegistry.getInstance().getAppKey())) {
                status = loader.loadManager.checkAdStatus(loader.context);
                AdSdkBridge.logEvent(loader.placementId, "inter", "status", status.toString(), "");
            } else {
                Log.e("Ll1lLl1l1LL1l1Ll", "SDK init error!");
                status = new AdStatusInfo(false, false, null);
            }
            if (status.isReady) {
                AdLoader showLoader = adLoader;
                Activity showActivity = activity;
                AdSdkBridge.logEvent(showLoader.placementId, "inter", "show", "start", "");
                if (SdkRegistry.getInstance().context != null
                        && !TextUtils.isEmpty(SdkRegistry.getInstance().getAppId())
                        && !TextUtils.isEmpty(SdkRegistry.getInstance().getAppKey())) {
                    // Fall back to the loader's context when no activity was given
                    if (showActivity == null) {
                        Context context = showLoader.context;
                        if (context instanceof Activity) {
                            showActivity = (Activity) context;
                        }
                    }
                    if (showActivity == null) {
                        Log.e("Ll1lLl1l1LL1l1Ll", "Interstitial Show Activity is null.");
                    }
                    // This call is still made when no activity could be found; that case is only
                    // logged.
                    showLoader.loadManager.show(showActivity, "", showLoader.innerListener);
                } else {
                    Log.e("Ll1lLl1l1LL1l1Ll", "Show error: SDK init error!");
                }
                // True means the loader reported ready, even when the second init check failed and
                // show was never called.
                return true;
            }
        }
        return false;
    }

    public void loadAd() {
        // With lastLoadTime at 0 the difference is far above 600000 ms, so the first call always
        // loads. A call made 5 minutes after a load returns early.
        if (System.currentTimeMillis() - lastLoadTime < 10 * 60 * 1000) {
            //10分钟内避免频繁加载广告
            return;
        }
        AdLoader loader = adLoader;
        Context context = loader.getContext();
        AdSdkBridge.logEvent(loader.placementId, "inter", "load", "start", "");
        loader.loadManager.load(context, false, loader.innerListener);
        // The flag and timestamp are set right after the request, whatever the load result turns
        // out to be.
        loading = true;
        lastLoadTime = System.currentTimeMillis();
    }

    /**
     * Callers implement this and assign it to closeListener to learn when the ad is dismissed.
     */
    public interface CloseCallback {
        void onClose();
    }
}
