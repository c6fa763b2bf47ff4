package app.ads.splash.custom;

import app.ads.core.bridge.AdBase;
import ad.bridge.AdResult;
import app.ads.core.loader.AdLogging;
import app.splash.custom.SplashAdapterBase;

import android.content.Context;

/**
 * Relays load results to holder; click and fail release it, so each reaches a given holder at most
 * once.
 */
public final class AdLoadHandler extends AdLogging {

    public SplashLoadCallback holder;
    public int fetchAdTimeout;

    public AdLoadHandler(final Context context) {
        super(context);
    }

    @Override
    public final void close() {
        // Drops the holder without notifying it.
        holder = null;
    }

    @Override
    public final void click() {
        if (holder != null) {
            holder.click();
        }
        holder = null;
    }

    @Override
    public final void fail(AdResult result) {
        if (holder != null) {
            holder.fail(result);
        }

        holder = null;
    }

    @Override
    public final void setFetchTimeout(AdBase adapter) {
        // Only splash adapters take the timeout; it stays 0 until fetchAdTimeout is set.
        if (adapter instanceof SplashAdapterBase) {
            SplashAdapterBase splashAdapterBase = (SplashAdapterBase) adapter;
            splashAdapterBase.setFetchAdTimeout(fetchAdTimeout);
        }
    }

    @Override
    public final void load(AdBase adapter, AdResult result) {
        // Every adapter is tracked, but only splash adapters have their impression listener
        // cleared.
        track(adapter.getmUnitgroupInfo(), adapter, result);
        if (adapter instanceof SplashAdapterBase) {
            SplashAdapterBase splashAdapterBase = (SplashAdapterBase) adapter;
            splashAdapterBase.cleanImpressionListener();
        }
    }
}
