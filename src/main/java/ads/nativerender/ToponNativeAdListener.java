/*
 * Receives native ad events for a locker ad container. Video start, video end, video progress and
 * deeplink events are only logged. An impression records the show time and updates the impression
 * counters, and a click flags the host fragment to delay its close and asks the RAM popup manager
 * to delay its popup. Analytics events are reported only when the container has a host at the time
 * of the event.
 */
package ads.nativerender;

import ad.bridge.AdInfo;
import app.log.LogUtils;
import app.nativead.render.NativeAdEventListenerWithFlag;
import app.ram.timing.RamPopupManager;
import analytics.UmengAnalytics;
import app.util.AdStatsHelper;
import app.util.AppSettings;
import app.base.lib.nativerender.LockerAdContainer;
import com.anythink.nativead.api.ATNativeAdView;
import com.belnevio.wifi.screen.locker.LockerNativeAdFragment;

/**
 * Topon原生广告监听器
 */
public class ToponNativeAdListener implements NativeAdEventListenerWithFlag {

    /**
     * The host is read from this container on every event, so a host attached or cleared later is
     * seen by the next callback.
     */
    public final LockerAdContainer adContainer;


    public ToponNativeAdListener(LockerAdContainer container) {
        this.adContainer = container;
    }

    @Override
    public void onAdVideoStart(ATNativeAdView atNativeAdView) {
        LogUtils.info("Topon", "native ad onAdVideoStart");
    }

    @Override
    public void onAdVideoEnd(ATNativeAdView atNativeAdView) {
        LogUtils.info("Topon", "native ad onAdVideoEnd");
    }

    /**
     * 广告展示回调
     *
     * @param atNativeAdView   原生广告视图
     * @param adInfo 广告信息
     */
    @Override
    public void onAdImpressed(ATNativeAdView atNativeAdView,
                              AdInfo adInfo) {
        String adInfoStr = adInfo.toString();
        LogUtils.info("Topon", "native ad onAdImpressed:\n" + adInfoStr);
        // The time is in epoch milliseconds, so later reads of "locker_ad_show_time" get the last
        // impression's moment.
        long currentTimeMillis = System.currentTimeMillis();
        // 记录锁屏广告展示时间
        AppSettings.preferences.edit().putLong("locker_ad_show_time", currentTimeMillis).apply();
        AdImpressCounter.incrementAdsImpressNum();
        AdStatsHelper.trackEvent2();

        // The timestamp and counters above are updated even with no host; only the analytics event
        // depends on one.
        LockerAdHost lockerAdHost = this.adContainer.host;
        if (lockerAdHost != null) {
            UmengAnalytics.reportEvent("lockads_impress", null);
        }
    }

    /**
     * 广告点击回调
     *
     * @param atNativeAdView   原生广告视图
     * @param adInfo 广告信息
     */
    @Override
    public void onAdClicked(ATNativeAdView atNativeAdView,
                            AdInfo adInfo) {
        String adInfoStr = adInfo.toString();
        LogUtils.info("Topon", "native ad onAdClicked:\n" + adInfoStr);

        LockerAdHost lockerAdHost = this.adContainer.host;
        if (lockerAdHost != null) {
            // The cast requires the host to be a LockerAdCallback.
            LockerNativeAdFragment lockerNativeAdFragment = ((LockerNativeAdFragment.LockerAdCallback) lockerAdHost).fragment;
            // The fragment's close is flagged for delay and the RAM popup is deferred before the
            // click event is reported.
            lockerNativeAdFragment.shouldDelayClose = true;
            RamPopupManager.getInstance().setDelayedShow(true);
            UmengAnalytics.reportEvent("lockads_click", null);
        }
    }

    /**
     * 广告深度链接回调
     * @param atNativeAdView 原生广告视图
     * @param adInfo 广告信息
     * @param status 深度链接状态
     */
    @Override
    public void onDeeplinkCallback(ATNativeAdView atNativeAdView,
                                   AdInfo adInfo, boolean status) {
        // The status flag is only logged and does not change any state.
        String msg = "onDeeplinkCallback:" + adInfo.toString() + "--status:" + status;
        LogUtils.info("Topon", msg);
    }

    /**
     * 视频播放进度回调
     * @param atNativeAdView 原生广告视图
     * @param progress 播放进度
     */
    @Override
    public void onAdVideoProgress(ATNativeAdView atNativeAdView, int progress) {
        LogUtils.info("Topon", "native ad onAdVideoProgress:" + progress);
    }


}
