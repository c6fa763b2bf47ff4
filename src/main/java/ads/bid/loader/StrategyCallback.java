/*
 * Receives the outcome of a strategy network request for one placement. A successful response is
 * wrapped in a StrategyLoadTask and handed to TaskExecutor. A failure may be logged as a JSON
 * event, is wrapped as error 3001, sets the placement's status to 5 and goes to the placement
 * loader's reportResult. Every field is set once at construction and read by the tasks built from
 * this callback.
 */
package ads.bid.loader;

import ad.bridge.AdResult;
import ad.core.sdk.loader.registry.BidConstants;
import ads.bid.core.loader.util.TaskExecutor;
import ads.bid.core.strategy.NetworkResponse;
import ads.bid.sdk.net.HttpClient;
import ads.common.report.util.AdTracker;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONObject;

public final class StrategyCallback implements HttpClient.AdFragmentHolder {

    public final StrategyLoader strategyLoader;
    public final AdPlacement placement;
    public final String placementId;
    public final Context context;
    public final String adType;

    public StrategyCallback(final StrategyLoader strategyLoader, final AdPlacement placement,
                     final String placementId, final Context context,
                     final String adType) {
        this.strategyLoader = strategyLoader;
        this.placement = placement;
        this.placementId = placementId;
        this.context = context;
        this.adType = adType;
    }

    /**
     * Hands the response to TaskExecutor, so the strategy is applied by a StrategyLoadTask rather than
     * on the calling thread.
     */
    public final void postResult(final NetworkResponse networkResponse) {
        TaskExecutor.getInstance().execute(new StrategyLoadTask(this, networkResponse));
    }

    @Override
    public final void reportFailure(final AdResult networkError) {
        // The value logged under the placementId key is the strategy loader's loaderContext, not
        // this callback's placementId field.
        final String loggedPlacementId = this.strategyLoader.loaderContext;
        final String adTypeName = AdTracker.formatAdType(this.strategyLoader.adType);
        final String errorMsg = networkError.getMessage();
        // The JSON event is built only when SdkRegistry has logging on, and any exception while
        // building or sending it is swallowed, so the failure still reaches the placement loader.
        if (SdkRegistry.getInstance().isLogEnabled()) {
            try {
                final JSONObject object = new JSONObject();
                object.put("action", "strategy");
                object.put("result", "fail");
                object.put("placementId", loggedPlacementId);
                object.put("adtype", adTypeName);
                object.put("errorMsg", errorMsg);
                AdTracker.logEvent(BidConstants.TAG + "_network", object.toString(), TextUtils.equals("fail", "fail"));
            } catch (Throwable e) {
                // logging is best effort
            }
        }
        // The network error's code and platform detail are wrapped under code 3001; its message reaches
        // only the debug log.
        final AdResult adResult = AdTracker.createError("3001", networkError.code, networkError.platformDesc);
        // Status 5 is set before reportResult, so the placement already carries it when the loader
        // receives the result.
        placement.status = 5;
        this.strategyLoader.placementLoader.reportResult(true, this.placement, adResult, this.strategyLoader.placementId);
    }
}
