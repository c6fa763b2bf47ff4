package app.splashad;

import core.ads.sdk.base.AdConfig;
import ad.bridge.AdSdkBridge;
import core.ads.sdk.runtime.AdRequestBuilder;
import core.ads.sdk.runtime.SettingLoader;
import core.ads.sdk.runtime.settings.AdLoadHandler;
import core.ads.sdk.runtime.settings.Bid;
import core.ads.sdk.runtime.settings.BidConstants;
import core.ads.sdk.runtime.task.pool.TaskManager;
import app.ads.splash.task.SplashAd;
import core.ads.splash.api.SplashLoadTask;

import analytics.UmengAnalytics;
import app.channel.ChannelHelper;
import app.util.AppSettings;
import core.app.common.config.LaunchConfig;
import app.log.LogUtils;
import core.app.common.tracking.EventTracker;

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
	public final FirstRunPrefs owner;

	public SplashAdLoader(FirstRunPrefs owner) {
		this.owner = owner;
	}

	@Override
	public Object call() throws Exception {
		// one-time SDK initialization
		if (!CleanMasterApp.coldStart) {
			Context context = LitePalApplication.getContext();
			UmengAnalytics.init(context);
			EventTracker.init();
			CleanMasterApp.initSdks(context);
			if (AppSettings.debugMode) {
				AppSettings.initTracking();
			}
			// Set only after every init call returns, so if one throws, the next call runs the
			// whole block again.
			CleanMasterApp.coldStart = true;
		}
		// load ads
		final SplashActivity activity = owner.task.activity.host;
		ViewGroup.LayoutParams layoutParams = activity.container.getLayoutParams();
		// The container is sized to the full screen in pixels, and the same values go into the ad
		// extras below.
		layoutParams.width = activity.getResources().getDisplayMetrics().widthPixels;
		layoutParams.height = activity.getResources().getDisplayMetrics().heightPixels;
		String id;
		AdConfig adConfig;
		if (LaunchConfig.isFirstRun()) {
			// Channel checks run in order (Site, EV3, getChannel, default), and the first match
			// wins. First runs use slots 1 to 4 and later runs use 5 to 8.
			id = ChannelHelper.isSite() ? "TOPON_SPLASH_PLACEMENT_ID_1" : ChannelHelper.isEV3() ? "TOPON_SPLASH_PLACEMENT_ID_2" : ChannelHelper.getChannel() ? "TOPON_SPLASH_PLACEMENT_ID_3" : "TOPON_SPLASH_PLACEMENT_ID_4";
			adConfig = new TTATRequestInfo("PANGLE_APP_ID", ChannelHelper.isSite() ? "PANGLE_SPLASH_SLOT_ID_1" : ChannelHelper.isEV3() ? "PANGLE_SPLASH_SLOT_ID_2" : ChannelHelper.getChannel() ? "PANGLE_SPLASH_SLOT_ID_3" : "PANGLE_SPLASH_SLOT_ID_4", false);
			adConfig.setAdSourceId(ChannelHelper.isSite() ? "TOPON_AD_SOURCE_ID_1" : ChannelHelper.isEV3() ? "TOPON_AD_SOURCE_ID_2" : ChannelHelper.getChannel() ? "TOPON_AD_SOURCE_ID_3" : "TOPON_AD_SOURCE_ID_4");
		} else {
			id = ChannelHelper.isSite() ? "TOPON_SPLASH_PLACEMENT_ID_5" : ChannelHelper.isEV3() ? "TOPON_SPLASH_PLACEMENT_ID_6" : ChannelHelper.getChannel() ? "TOPON_SPLASH_PLACEMENT_ID_7" : "TOPON_SPLASH_PLACEMENT_ID_8";
			// Later runs pass no network-specific config.
			adConfig = null;
		}
		activity.splashAd = new SplashAd(activity, id, adConfig, activity, 10000);
		HashMap<String, Object> localExtra = new HashMap<>();
		localExtra.put("key_width", layoutParams.width);
		localExtra.put("key_height", layoutParams.height);
		localExtra.put("ad_click_confirm_status", false);
		// Extras are keyed by placement id, so they must be set before the ad is shown or
		// requested.
		AdRequestBuilder.getInstance().setLocalExtra(activity.splashAd.placementId, localExtra);
		// ready only when the SDK is initialized and an ad is already available
		boolean isReady;
		if (Bid.getInstance().context != null
				&& !TextUtils.isEmpty(Bid.getInstance().getAppId())
				&& !TextUtils.isEmpty(Bid.getInstance().getAppKey())) {
			isReady = activity.splashAd.adManager.getReadyAd(activity.splashAd.context, false) != null;
			AdSdkBridge.logEvent(activity.splashAd.placementId, "splash", "isready", String.valueOf(isReady), "");
		} else {
			Log.e(activity.splashAd.tag, "SDK init error!");
			isReady = false;
		}
		// A cached ad is shown at once. Otherwise a load task is queued and showing waits for it.
		if (isReady) {
			LogUtils.info("Topon", "SplashAd is ready to show.");
			activity.splashAd.show(activity, activity.container);
		} else {
			LogUtils.info("Topon", "SplashAd isn't ready to show, start to request.");
			SplashAd splashAd = activity.splashAd;
			AdSdkBridge.logEvent(splashAd.placementId, "splash", "load", "start", "");
			TaskManager.getInstance().run(new SplashLoadTask(splashAd));
		}
		// Set on both paths, whether the ad was shown or only requested.
		activity.splashLoading = true;
		Bid bid = Bid.getInstance();
		// Placement settings are fetched only when preload is enabled. Otherwise this only logs.
		if (bid.isPreloadEnabled()) {
			Log.i(BidConstants.TAG, "Requesting placement(" + id + ") setting Info，please wait a moment.");
			SettingLoader.AdLoader task = new SettingLoader.AdLoader(activity, Bid.getInstance().getAppId(), Bid.getInstance().getAppKey(), id, "", null);
			task.execute(0, new AdLoadHandler(bid, id));
		} else {
			Log.i(BidConstants.TAG, "********************************** Get Splash Config Start(" + id + ") *************************************");
			Log.i(BidConstants.TAG, "Only use in debug mode!");
			Log.i(BidConstants.TAG, "********************************** Get Splash Config End(" + id + ") *************************************");
		}
		if (LaunchConfig.isFirstRun()) {
			UmengAnalytics.reportEvent("request_splash_first_time", null);
		}
		// Posted unconditionally, 15 s after the request. A Handler with no Looper argument uses
		// the calling thread's Looper, so this must run on a thread that has one.
		new Handler().postDelayed(new SplashTimeoutTask(this), 15000L);
		return null;
	}
}
