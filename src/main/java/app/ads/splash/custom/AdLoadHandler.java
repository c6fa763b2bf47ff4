/*
 * Adapts AdLogging load callbacks to an AdFragmentHolder and to the per-unit splash adapters.
 * Per-unit failures go to the inherited three-argument overload, and the failed adapter's
 * impression listener is detached. fetchAdTimeout is read on each onUnitReady, so it affects only
 * units that become ready after it is set; if it is never set, 0 is passed.
 */
package app.ads.splash.custom;

import app.ads.core.base.BaseAdAdapter;
import ad.bridge.AdResult;
import ads.bid.core.loader.AdLogging;
import app.ads.splash.api.adapter.EventTracker;

import android.content.Context;

/**
 * Relays load results to holder; onFinished and onError release it, so each reaches a given holder
 * at most once.
 */
public final class AdLoadHandler extends AdLogging {

    public AdFragmentHolder holder;
    public int fetchAdTimeout;

    public AdLoadHandler(final Context context) {
        super(context);
    }

    @Override
    public final void onCleared() {
        // Drops the holder without notifying it, so a later finish or error is silently ignored.
        holder = null;
    }

    @Override
    public final void onFinished() {
        if (holder != null) {
            holder.onAdLoaded();
        }
        holder = null;
    }

    @Override
    public final void onError(AdResult result) {
        if (holder != null) {
            holder.report(result);
        }

        holder = null;
    }

    @Override
    public final void onUnitReady(BaseAdAdapter adapter) {
        // Adapters that are not EventTracker instances never receive a timeout.
        if (adapter instanceof EventTracker) {
            EventTracker splashAdapterBase = (EventTracker) adapter;
            splashAdapterBase.setFetchAdTimeout(fetchAdTimeout);
        }
    }

    @Override
    public final void onUnitFailed(BaseAdAdapter adapter, AdResult result) {
        onUnitFailed(adapter.getmUnitgroupInfo(), adapter, result);
        if (adapter instanceof EventTracker) {
            EventTracker splashAdapterBase = (EventTracker) adapter;
            splashAdapterBase.cleanImpressionListener();
        }
    }
}
