/*
 * Initializes the SDKs once per process, then sets up and starts the splash ad for the splash
 * activity, which it reaches through the owning task's presenter chain. It sizes the ad container
 * to the full screen and picks ad ids by channel and first-run state. It then shows a cached ad if
 * one is ready, or else starts a timed load on the task executor. Finally it marks the activity as
 * loading, may fetch placement settings, and schedules a SplashCheckTask on a Handler bound to the
 * calling thread's Looper, so the caller's thread must have one.
 */
package app.splashad;

import app.ads.core.bridge.AdParams;
import ad.bridge.AdSdkBridge;
import app.ads.core.loader.AdRequestBuilder;
import core.ads.sdk.runtime.SettingLoader;
import core.ads.sdk.runtime.settings.AdLoadHandler;
import ads.bid.loader.SdkRegistry;
import ad.core.sdk.loader.registry.BidConstants;
import ads.bid.core.loader.util.TaskExecutor;
import app.ads.splash.task.SplashAd;
import app.ads.splash.task.SplashTimerTask;

import analytics.UmengAnalytics;
import app.channel.ChannelHelper;
import app.util.AdStatsHelper;
import app.util.AppSettings;
import app.log.LogUtils;
import app.core.base.task.StartupTask;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import com.anythink.network.toutiao.TTATRequestInfo;
import com.belnevio.wifi.CleanMasterApp;
import com.belnevio.wifi.screen.splash.SplashActivity;

import java.util.HashMap;
import java.util.concurrent.Callable;

import org.litepal.LitePalApplication;

public class SplashAdLoader implements Callable {
	public final LocationPermissionTask owner;

	public SplashAdLoader(LocationPermissionTask owner) {
		this.owner = owner;
	}

	@Override
	public Object call() throws Exception {
		// one-time SDK initialization
		if (!CleanMasterApp.coldStart) {
			Context context = LitePalApplication.getContext();
			UmengAnalytics.init(context);
			StartupTask.init();
			CleanMasterApp.initSdks(context);
			if (AdStatsHelper.debugMode) {
				AdStatsHelper.initTracking();
			}
			CleanMasterApp.coldStart = true;
		}
		// load ads
		final SplashActivity activity = owner.presenter.activity.activity;
		// The width and height written here are the full display size in pixels. The same values
		// are passed to the ad request below as key_width and key_height.
		ViewGroup.LayoutParams layoutParams = activity.container.getLayoutParams();
		layoutParams.width = activity.getResources().getDisplayMetrics().widthPixels;
		layoutParams.height = activity.getResources().getDisplayMetrics().heightPixels;
		String id;
		// Channel checks run in order (Site, EV3, getChannel, default), and the first match
		// wins. Every run falls back to the channel's Pangle slot.
		AdParams adConfig = new TTATRequestInfo("PANGLE_APP_ID", ChannelHelper.isSite() ? "PANGLE_SPLASH_SLOT_ID_1" : ChannelHelper.isEV3() ? "PANGLE_SPLASH_SLOT_ID_2" : ChannelHelper.isEV2() ? "PANGLE_SPLASH_SLOT_ID_3" : "PANGLE_SPLASH_SLOT_ID_4", false);
		adConfig.setAdSourceId(ChannelHelper.isSite() ? "TOPON_AD_SOURCE_ID_1" : ChannelHelper.isEV3() ? "TOPON_AD_SOURCE_ID_2" : ChannelHelper.isEV2() ? "TOPON_AD_SOURCE_ID_3" : "TOPON_AD_SOURCE_ID_4");
		if (AppSettings.isFirstRun()) {
			// First runs use placements 1 to 4 and later runs use 5 to 8.
			id = ChannelHelper.isSite() ? "TOPON_SPLASH_PLACEMENT_ID_1" : ChannelHelper.isEV3() ? "TOPON_SPLASH_PLACEMENT_ID_2" : ChannelHelper.isEV2() ? "TOPON_SPLASH_PLACEMENT_ID_3" : "TOPON_SPLASH_PLACEMENT_ID_4";
		} else {
			id = ChannelHelper.isSite() ? "TOPON_SPLASH_PLACEMENT_ID_5" : ChannelHelper.isEV3() ? "TOPON_SPLASH_PLACEMENT_ID_6" : ChannelHelper.isEV2() ? "TOPON_SPLASH_PLACEMENT_ID_7" : "TOPON_SPLASH_PLACEMENT_ID_8";
		}
		activity.splashAd = new SplashAd(activity, id, adConfig, activity, 10000);
		HashMap<String, Object> localExtra = new HashMap<>();
		localExtra.put("key_width", layoutParams.width);
		localExtra.put("key_height", layoutParams.height);
		localExtra.put("ad_click_confirm_status", false);
		// The extras are keyed by the posId of the SplashAd just built, and they are registered
		// before either the show or the load below starts.
		AdRequestBuilder.getInstance().setLocalExtra(activity.splashAd.posId, localExtra);
		// ready only when the SDK is initialized and an ad is already available
		boolean isReady;
		// All three registry checks must pass. A null context, an empty app id or an empty app key
		// skips the cache lookup and forces the load path.
		if (SdkRegistry.getInstance().context != null
				&& !TextUtils.isEmpty(SdkRegistry.getInstance().getAppId())
				&& !TextUtils.isEmpty(SdkRegistry.getInstance().getAppKey())) {
			// Readiness only tests whether the adapter returns a cached ad, and the ad itself is
			// not kept here. The result is then logged as a string event.
			isReady = activity.splashAd.adapter.getCachedAd(activity.splashAd.appContext, false) != null;
			AdSdkBridge.logEvent(activity.splashAd.posId, "splash", "isready", String.valueOf(isReady), "");
		} else {
			Log.e(activity.splashAd.tag, "SDK init error!");
			isReady = false;
		}
		if (isReady) {
			LogUtils.info("Topon", "SplashAd is ready to show.");
			activity.splashAd.show(activity, activity.container);
		} else {
			LogUtils.info("Topon", "SplashAd isn't ready to show, start to request.");
			// The load is not awaited: SplashTimerTask runs on the TaskExecutor and this method
			// carries on at once.
			SplashAd splashAd = activity.splashAd;
			AdSdkBridge.logEvent(splashAd.posId, "splash", "load", "start", "");
			TaskExecutor.getInstance().execute(new SplashTimerTask(splashAd));
		}
		// The loading flag is set on both the show path and the load path.
		activity.splashLoading = true;
		SdkRegistry bid = SdkRegistry.getInstance();
		// Placement settings are fetched only when the SDK log is on. Otherwise this only logs.
		if (bid.isLogEnabled()) {
			Log.i(BidConstants.TAG, "Requesting placement(" + id + ") setting Info，please wait a moment.");
			SettingLoader.AdLoader task = new SettingLoader.AdLoader(activity, SdkRegistry.getInstance().getAppId(), SdkRegistry.getInstance().getAppKey(), id, "", null);
			task.execute(0, new AdLoadHandler(bid, id));
		} else {
			Log.i(BidConstants.TAG, "********************************** Get Splash Config Start(" + id + ") *************************************");
			Log.i(BidConstants.TAG, "Only use in debug mode!");
			Log.i(BidConstants.TAG, "********************************** Get Splash Config End(" + id + ") *************************************");
		}
		if (AppSettings.isFirstRun()) {
			UmengAnalytics.reportEvent("request_splash_first_time", null);
		}
		// This check is posted whether the ad was shown or only requested, and it runs 15000 ms
		// later on the Handler's thread.
		new Handler().postDelayed(new SplashCheckTask(this), 15000L);
		return null;
	}
}
