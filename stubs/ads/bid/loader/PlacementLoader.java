// Stand-in for TopOn's per-format load manager (CommonAdManager; the TopOn SDK is not served by a registry).
// TopOn's strategy server is not reached here, so a load goes to the placement's fallback ad source (the
// format's load(...)); without one it fails with "3001".
package ads.bid.loader;

import ad.bridge.AdResult;
import ads.bid.core.loader.AdLogging;
import ads.bid.core.strategy.NetworkResponse;
import ads.bid.core.strategy.StrategyManager;
import ads.common.report.util.AdTracker;
import app.ads.core.loader.CachedAd;
import app.ads.core.loader.PermissionDialogHolder;

import android.content.Context;

import java.util.UUID;

public abstract class PlacementLoader {
    public Context context;
    /** The application context. */
    public Context placementType;
    /** The placement id. */
    public String requestId;

    public PlacementLoader(Context context, String placementId) {
        this.context = context;
        placementType = context.getApplicationContext();
        requestId = placementId;
    }

    /** The waterfall session of one load, for a placement with a strategy. */
    public abstract AdLogging createLoader(PermissionDialogHolder params);

    public abstract void onLoadSucceeded(PermissionDialogHolder params);

    public abstract void onLoadFailed(PermissionDialogHolder params, AdResult error);

    public boolean isReady() {
        return getCachedAd(placementType, false) != null;
    }

    public void setRequestId(String requestId, PermissionDialogHolder params) {
    }

    /** Loads the fallback ad source; false when the format has none. */
    public boolean load(String placementId, String requestId, PermissionDialogHolder params) {
        return false;
    }

    /** The waterfall's cached ad; there is no waterfall without a strategy. */
    public CachedAd getCachedAd(Context context, boolean checkDemoted) {
        return null;
    }

    public void startLoad(Context context, String format, String placementId, PermissionDialogHolder params) {
        String request = UUID.randomUUID().toString();
        setRequestId(request, params);
        if (!load(placementId, request, params)) {
            onLoadFailed(params, AdTracker.createError("3001", "", "No strategy for placement " + placementId + " (format " + format + ")"));
        }
    }

    /** The waterfall's cache and load state; nothing to update without one. */
    public void markAdShown(CachedAd ad) {
    }

    public void clearLoadState() {
    }

    // the strategy request of a load (Strategy*, TimeoutTask)
    public Object responseData;
    public boolean loading;

    public void reportFailure(String requestId, AdResult error) {
        loading = false;
        AdTracker.track((AdPlacement) null, "load", "fail", requestId + " " + error.getMessage());
    }

    public void reportResult(boolean failed, AdPlacement info, AdResult error, String requestId) {
        AdTracker.track(info, "strategy", failed ? "fail" : "success", error == null ? "" : error.getMessage());
        if (failed) {
            reportFailure(requestId, error);
        }
    }

    /** A strategy arrived for the placement: it is kept for the load sessions. */
    public static void loadPlacement(PlacementLoader loader, Context context, String placementId, String requestId,
            NetworkResponse strategy, AdPlacement info, String requestKey) {
        StrategyManager.getInstance(context).strategies.put(placementId, strategy);
        AdTracker.track(info, "strategy", "success", requestId);
    }
}
