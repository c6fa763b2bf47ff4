package app.splash.custom;

import app.ads.splash.api.adapter.EventTracker;
import app.ads.splash.custom.AdEventDispatcher;

/**
 * Displays the ad with the activity and group captured for the show, wrapping the caller's
 * listener in an AdEventDispatcher.
 */
public final class InternalShowRunnable implements Runnable {

	public final EventTracker event;

	public final ShowTrackingRunnable showRunnable;

	public InternalShowRunnable(ShowTrackingRunnable runnable, EventTracker event) {
		this.showRunnable = runnable;
		this.event = event;
	}

	@Override
	public final void run() {

		event.internalShow(showRunnable.activity, showRunnable.group,
				new AdEventDispatcher(event, showRunnable.tracker));
	}
}
