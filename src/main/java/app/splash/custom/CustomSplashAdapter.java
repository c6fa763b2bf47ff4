/*
 * Loads and shows a splash ad through an adapter created by class name, and reports load outcomes
 * to the listener carried in an AdConfig. prepareLoad packs the context, renderer, listener and
 * timeout into an AdConfig and hands it to the inherited startLoad. load then creates a fresh
 * LockerAdContainer, builds an AdPlacement for tracking and starts the adapter's internalLoad with
 * a listener bound to that container. isReady and getCachedAd read the ad that container holds,
 * and show consumes it by raising its show count before passing display to a ShowTrackingRunnable.
 * Every override that takes a config casts it to AdConfig, so any other config type throws
 * ClassCastException.
 */
package app.splash.custom;

import app.ads.core.bridge.AdParams;
import ad.bridge.AdResult;
import app.ads.core.base.BaseAdAdapter;
import ads.bid.loader.AdPlacement;
import app.core.common.AdTaskRunner;
import ads.bid.core.loader.AdLogging;
import app.ads.core.loader.AdRequestBuilder;
import app.ads.core.loader.CachedAd;
import app.ads.core.loader.PermissionDialogHolder;
import ads.bid.loader.PlacementLoader;
import app.ads.core.loader.support.AdapterFactory;
import ads.bid.core.loader.util.TaskExecutor;
import ad.core.sdk.loader.registry.BidConstants;
import app.ads.splash.api.adapter.EventTracker;
import ads.common.report.util.AdTracker;
import app.ads.splash.custom.AdConfig;
import app.ads.splash.custom.AdFragmentHolder;
import app.ads.splash.custom.AdLoadHandler;
import app.sdk.splash.custom.LockerAdContainer;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

public final class CustomSplashAdapter extends PlacementLoader {
	/**
	 * Replaced on each load call and null until the first one, so isReady returns false and
	 * getCachedAd uses only the superclass cache until then.
	 */
	public LockerAdContainer lockerContainer;

	public CustomSplashAdapter(Context context, String type) {
		super(context, type);
	}

	/**
	 * Copies the AdConfig's timeout and listener into a new AdLoadHandler bound to the config's
	 * context.
	 */
	@Override
	public final AdLogging createLoader(PermissionDialogHolder config) {
		AdConfig adConfig = (AdConfig) config;
		AdLoadHandler handler = new AdLoadHandler(adConfig.context);
		handler.fetchAdTimeout = adConfig.timeout;
		handler.holder = adConfig.adListener;
		return handler;
	}

	/**
	 * Ready only once a container exists and it holds a cached ad.
	 */
	@Override
	public final boolean isReady() {
		LockerAdContainer container = lockerContainer;
		return container != null && container.cachedAd != null;
	}

	/**
	 * Forwards success to the listener and does nothing when the config has no listener.
	 */
	@Override
	public final void onLoadSucceeded(PermissionDialogHolder config) {
		AdFragmentHolder adListener = ((AdConfig) config).adListener;
		if (adListener != null) {
			adListener.onAdLoaded();
		}
	}

	@Override
	public final void onLoadFailed(PermissionDialogHolder config, AdResult error) {
		AdFragmentHolder adListener = ((AdConfig) config).adListener;
		if (adListener != null) {
			adListener.report(error);
		}
	}

	@Override
	public final void setRequestId(String requestId, PermissionDialogHolder config) {
		((AdConfig) config).adListener.requestId = requestId;
	}

	@Override
	public final boolean load(String appId, String placementId, PermissionDialogHolder config) {

		AdConfig adConfig = (AdConfig) config;

		// Each load gets its own container and drops the reference to any earlier one, so
		// readiness and caching reflect only the latest load.
		LockerAdContainer container = new LockerAdContainer(placementType);
		lockerContainer = container;

		Context context = adConfig.context;
		AdParams renderer = adConfig.renderer;
		AdFragmentHolder adListener = adConfig.adListener;
		int fetchTimeout = adConfig.timeout;

		container.fragmentHolder = adListener;
		container.impressionTracked = placementId;
		container.rendering = appId;

		AdPlacement detail = new AdPlacement();
		detail.placementId = appId;
		detail.requestId = placementId;
		detail.networkId = renderer.getNetworkFirmId();
		detail.type = "4";
		// TextUtils.isEmpty also covers null, so a null or "" source id is recorded as "0", while
		// "123" is kept as "123".
		detail.adSourceId = TextUtils.isEmpty(renderer.getAdSourceId()) ? "0" : renderer.getAdSourceId();
		detail.extra = "0";
		detail.isSplash = true;
		// Any Throwable from creating the adapter or starting its load, including the
		// non-EventTracker case below, becomes a "2002" error report carrying the throwable's
		// message, after which the listener is detached from the container.
		try {
			BaseAdAdapter baseAdapter = AdapterFactory.getInstance(renderer.getClassName());
			if (baseAdapter instanceof EventTracker) {
				EventTracker splashAdapter = (EventTracker) baseAdapter;
				splashAdapter.setFetchAdTimeout(fetchTimeout);
				// loading is set once the adapter resolves to an EventTracker, before internalLoad
				// is called. isReady waits for the loaded ad.
				container.loading = true;
				container.loaded = false;
				// elapsedRealtime is monotonic, so a wall-clock change does not distort the
				// measured load time.
				container.startTime = SystemClock.elapsedRealtime();
				detail.networkName = baseAdapter.getNetworkName();
				detail.adFormat = 2;
				baseAdapter.setTrackingInfo(detail);
				AdTracker.track(detail, "request", "start", "");
				AdTaskRunner.getInstance(container.context).schedule(10, detail);
				AdTaskRunner.getInstance(container.context).schedule(1, detail);

				// LoadListener is an inner class of the container, so load callbacks update this
				// specific container.
				baseAdapter.internalLoad(context, renderer.getRequestParamMap(),
						AdRequestBuilder.getInstance().build(appId),
						container.new LoadListener(splashAdapter));
			} else
				throw new Exception("The class isn't instanceof CustomSplashAdapter");
		} catch (Throwable tr) {
			if (container.fragmentHolder != null) {
				AdResult err = AdTracker.createError(
						"2002",
						"", tr.getMessage());
				container.fragmentHolder.report(err);
			}
			container.fragmentHolder = null;
		}
		// Returns true even when the load failed, because the failure has already gone to the
		// listener.
		return true;
	}

	public final void prepareLoad(Context context, AdParams renderer, AdFragmentHolder adListener, int fetchTimeout) {
		AdConfig config = new AdConfig();
		config.context = context;
		config.adListener = adListener;
		config.renderer = renderer;
		config.timeout = fetchTimeout;
		// Passes format "4", the same type string that load writes into the tracking detail.
		super.startLoad(placementType, "4", requestId, config);
	}

	/**
	 * The container's ad wins unless it has already been shown. For example, a showCount of 1
	 * turns it to null, and the superclass cache is asked instead.
	 */
	@Override
	public final CachedAd getCachedAd(Context context, boolean checkDemoted) {

		CachedAd ad = null;
		LockerAdContainer container = lockerContainer;
		if (container != null) {
			ad = container.cachedAd;
			if (ad != null && ad.showCount > 0)
				ad = null;
		}
		if (ad != null)
			return ad;
		return super.getCachedAd(context, checkDemoted);
	}

	/**
	 * synchronized serializes show calls on this adapter, so fetching the ad and raising its count
	 * happen for one caller at a time.
	 */
	public final synchronized void show(Activity activity, ViewGroup group, SplashAdapterBase listener) {
		CachedAd cachedAd = getCachedAd(activity, true);
		if (cachedAd == null) {
			Log.e(BidConstants.TAG, "Splash No Cache.");
			return;
		}
		// Ads whose adapter is not an EventTracker are neither counted nor shown.
		if (cachedAd.adapter instanceof EventTracker) {
			markAdShown(cachedAd);
			clearLoadState();
			// After this increment, getCachedAd no longer returns this ad from the container.
			cachedAd.setShowCount(cachedAd.showCount + 1);
			if (lockerContainer != null) {
				CachedAd current = lockerContainer.cachedAd;
				// Drop the container's reference when it still holds this ad.
				if (current == cachedAd) {
					lockerContainer.cachedAd = null;
				}
			}
			TaskExecutor.getInstance()
					.execute(new ShowTrackingRunnable(this, cachedAd, activity, group, listener));
		}
	}
}
