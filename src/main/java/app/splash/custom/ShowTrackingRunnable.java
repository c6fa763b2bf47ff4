/*
 * Records a splash show and then starts its display. If an activity is given, the adapter is first
 * switched to it. The ad's tracking info gets a show id and is reported, and the show is recorded
 * when unit-group info exists. Task 13 is scheduled with the same timestamp. Finally, an
 * InternalShowRunnable is posted to SdkRegistry, which calls internalShow with this runnable's
 * activity, group and tracker.
 */
package app.splash.custom;

import ads.bid.loader.AdPlacement;
import app.core.common.AdTaskRunner;
import app.core.common.ShowRecordManager;
import app.ads.core.loader.CachedAd;
import ads.bid.loader.SdkRegistry;
import app.ads.splash.api.adapter.EventTracker;
import ads.common.report.util.AdTracker;

import android.app.Activity;
import android.view.ViewGroup;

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

		// The cast relies on show having accepted only ads whose adapter is an EventTracker.
		EventTracker splashAdapter = (EventTracker) cachedAd.adapter;
		if (activity != null) {
			splashAdapter.refreshActivityContext(activity);
		}

		AdPlacement info = cachedAd.adapter.getTrackingInfo();

		// One timestamp is used for both the show id and event 13 so the two records match.
		long tstamp = System.currentTimeMillis();
		// With null info no show id is made, but task 13 is still scheduled with that null info.
		if (info != null) {

			info.context = adapter.context;
			info.showId = AdTracker.createShowId(info.requestId, info.adSourceId, tstamp);
			AdTracker.reportShowExtra(adapter.placementType, info);
		}

		if (splashAdapter.getmUnitgroupInfo() != null) {
			ShowRecordManager.getInstance().record(adapter.placementType, cachedAd);
		}
		AdTaskRunner.getInstance(adapter.placementType).schedule(13, info, splashAdapter.getmUnitgroupInfo(), tstamp);

		// Display is posted only after all tracking above has been done.
		SdkRegistry.getInstance().post(new InternalShowRunnable(this, splashAdapter));

	}
}
