package app.splash.custom;

import app.ads.core.loader.AdDetail;
import app.ads.core.loader.AdEventReporter;
import app.ads.core.loader.AdTaskRunner;
import app.ads.core.loader.CachedAd;
import app.ads.core.loader.util.AdEventDispatcher;
import app.ads.splash.api.adapter.EventTracker;
import app.tracking.event.report.AdTracker;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * Reports the show to tracking, then posts the actual display to the event dispatcher.
 */
public final class ShowTrackingRunnable implements Runnable {

	public final CustomSplashAdapter adapter;

	public final SplashAdapterBase tracker;

	public final Activity activity;

	public final CachedAd cachedAd;

	public final ViewGroup group;

	public ShowTrackingRunnable(CustomSplashAdapter adapter, CachedAd cachedAd, Activity activity, ViewGroup container, SplashAdapterBase tracker) {
		this.adapter = adapter;
		this.cachedAd = cachedAd;
		this.activity = activity;
		this.group = container;
		this.tracker = tracker;
	}

	@Override
	public final void run() {

		// The cast holds because show() only queues ads whose adapter is an EventTracker.
		EventTracker mse = (EventTracker) cachedAd.adapter;
		Activity act = activity;
		if (act != null) {
			mse.refreshActivityContext(act);
		}

		AdDetail info = cachedAd.adapter.getTrackingInfo();

		// One timestamp is used for both showTime and event 13 so the two records match.
		long tstamp = System.currentTimeMillis();
		if (info != null) {

			info.context = adapter.context;
			info.showTime = AdTracker.createTime(info.sourceId, info.adSourceId, tstamp);
			AdTracker.report(adapter.placementType, info);
		}

		if (mse.getmUnitgroupInfo() != null) {
			AdTaskRunner.getInstance().report(adapter.placementType, cachedAd);
		}
		// Event 13 is sent even when the tracking info is null.
		AdEventReporter.getInstance(adapter.placementType).report(13, info, mse.getmUnitgroupInfo(), tstamp);

		AdEventDispatcher.getInstance().post(new InternalShowRunnable(this, mse));

	}
}
