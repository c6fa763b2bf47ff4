/*
 * Applies a strategy response, as run from TaskExecutor, while holding the placement loader's
 * monitor. It stores the response data, tracks receipt, then checks the response format against
 * the requested ad type. On a mismatch it builds error 3003, posts a PlacementReloadTask, clears
 * the pending and loading flags and returns; otherwise PlacementLoader.loadPlacement continues the
 * load.
 */
package ads.bid.loader;

import ad.bridge.AdResult;
import ads.bid.core.strategy.NetworkResponse;
import ads.common.report.util.AdTracker;

import android.text.TextUtils;

public final class StrategyLoadTask implements Runnable {

    public final StrategyCallback callback;
    public final NetworkResponse response;

    public StrategyLoadTask(final StrategyCallback callback, final NetworkResponse response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public final void run() {
        // Locking on the placement loader serializes this task with any other code synchronized on
        // it, so responseData and the flags change together.
        synchronized (callback.strategyLoader.placementLoader) {
            // responseData is stored before the format check, so it is set even when the response
            // is then rejected.
            callback.strategyLoader.placementLoader.responseData = this.response.data;
            AdTracker.trackReceive(callback.placement, this.response);
            // The strategy's ad format must match the format requested through the API
            if (!TextUtils.equals(String.valueOf(this.response.format), callback.strategyLoader.adType)) {
                final AdResult error = AdTracker.createError("3003",
                        "",
                        "Format corresponding to API: " + AdTracker.formatAdType(callback.strategyLoader.adType) + ", " +
                                "Format corresponding to placement strategy: " + AdTracker.formatAdType(String.valueOf(this.response.format)));
                // The failure report is posted to the SdkRegistry handler rather than made inside
                // this lock.
                SdkRegistry.getInstance().handler.post(new PlacementReloadTask(this, error));
                callback.placement.pending = false;
                AdTracker.track(callback.placement, error);
                callback.strategyLoader.placementLoader.loading = false;
                return;
            }
            PlacementLoader.loadPlacement(callback.strategyLoader.placementLoader, callback.context,
                    callback.strategyLoader.loaderContext, callback.placementId, this.response, callback.placement, callback.strategyLoader.placementId);
        }

    }
}
