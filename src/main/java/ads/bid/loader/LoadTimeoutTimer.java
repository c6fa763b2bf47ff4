/*
 * When the countdown finishes, the timer builds an adapter for its ad unit, resets the placement's
 * load fields and records request-start events. It then fetches the unit's strategy and starts a
 * load whose outcome comes back through ResultListener. The listener reports timing and result
 * once per request, using the shared responded flag. It also caches loaded ads on each success and
 * frees the adapter's load resources. Ticks are ignored; only the end of the countdown acts.
 */
package ads.bid.loader;

import app.sdk.core.api.AdBridgeListener;
import app.ads.core.base.BaseAdAdapter;
import app.ads.core.loader.AdRequestBuilder;
import app.ads.core.loader.support.AdapterFactory;
import app.core.common.AdTaskRunner;
import ads.bid.core.loader.AdCacheManager;
import ad.bridge.AdResult;
import ad.bridge.BaseNetworkAdapter;
import ads.bid.core.strategy.NetworkResponse;
import ads.bid.core.strategy.StrategyManager;
import ads.common.report.util.AdTracker;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.SystemClock;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

public final class LoadTimeoutTimer extends CountDownTimer {
  public final String TAG = LoadTimeoutTimer.class.getSimpleName();
  /**
   * Fetched again on every finish for the placement's unit and used to build the load parameters.
   */
  public NetworkResponse strategy;

  public LoadTimeoutTimer(long millisInFuture, long countDownInterval, NetworkResponse.AdUnit unitGroupInfo, AdPlacement placement) {
    super(millisInFuture, countDownInterval);
    this.unitGroupInfo = unitGroupInfo;
    this.placement = placement;
  }

  public NetworkResponse.AdUnit unitGroupInfo;

  // Set once the first load result of the current request has been reported.
  public boolean responded = false;

  public AdPlacement placement;

  @Override
  public final void onTick(long millisUntilFinished) {

  }
  @Override
  public final void onFinish() {
    // Without a unit or placement there is nothing to load, so the finish does nothing; a missing
    // context or adapter below is handled the same way.
    if (unitGroupInfo == null || placement == null) {
      return;
    }
    Context context  = SdkRegistry.getInstance().context;
    if (context == null) {
      return;
    }
    final BaseAdAdapter adLoader = AdapterFactory.createAdapter(unitGroupInfo);
    if (adLoader == null) {
      return;
    }
    // These fields are overwritten before the placement goes to the adapter, so each timed load
    // starts from the same values whatever earlier requests set.
    placement.loadMode = 1;
    placement.requestFlag = 0;
    placement.refreshFlag = 0;
    adLoader.setTrackingInfo(placement);
    adLoader.setmUnitgroupInfo(unitGroupInfo);
    // Taken before the scheduling and tracking calls, so the times measured in the listener
    // include them.
    final long startRequestTimestamp = SystemClock.elapsedRealtime();
    AdTaskRunner.getInstance(context).schedule(1, placement);
    AdTracker.track(placement, "request", "start", "");
    strategy = StrategyManager.getInstance(SdkRegistry.getInstance().context).getStrategy(placement.unitId);
    EventTracker.getInstance().track(placement.unitId, placement.requestKey);
    // Cleared before the load starts so that whichever of onAdLoaded or onAdLoadFailed arrives first for
    // this request reports the result; later callbacks skip that reporting.
    responded = false;
    Map<String, Object> params = AdRequestBuilder.getInstance().build(placement.unitId);
    // No result is returned here; the outcome arrives later through the listener, which holds this
    // start time and adapter.
    adLoader.internalLoad(context, strategy.buildParams(placement.unitId, placement.placementType, adLoader.getmUnitgroupInfo()), params,  new ResultListener(startRequestTimestamp, adLoader));
  }

  public final class ResultListener implements AdBridgeListener {
    /**
     * Base in elapsed realtime: a start of 5000 and a callback at 5350 give 350 ms.
     */
    public long startTime;

    public BaseAdAdapter loader;

    public ResultListener(long timestamp, BaseAdAdapter loader) {
      this.startTime = timestamp;
      this.loader = loader;
    }

    @Override
    public final void onAdLoaded(BaseNetworkAdapter... baseNetworkAdapter) {
      // A null varargs array becomes a null list, which is passed to the cache as is.
      List<BaseNetworkAdapter> concreteLoadedAdList = baseNetworkAdapter != null ? Arrays.asList(baseNetworkAdapter) : null;
      AdPlacement trackingInfo = loader.getTrackingInfo();
      // Only the first callback records the duration and the request_result event; addCache
      // below still runs on every success.
      if (!responded) {
        responded = true;
        trackingInfo.elapsed = SystemClock.elapsedRealtime() - startTime;
        AdTaskRunner.getInstance(SdkRegistry.getInstance().context).schedule(2, trackingInfo);
        AdTracker.track(trackingInfo, "request_result", "success", "");
      }
      // The cache lifetime comes from the enclosing timer's unit.
      AdCacheManager.getInstance().addCache(trackingInfo.unitId, trackingInfo.requestId, loader, concreteLoadedAdList, unitGroupInfo.cacheTime);
      if (loader != null) {
        loader.releaseLoadResource();
      }
    }

    @Override
    public final void onAdLoadFailed(String errorCode, String errorMsg) {
      // Wraps the network's code and message in an error result under a fixed code; its
      // description goes into the fail event.
      AdResult result = AdTracker.createError("4001", errorCode, errorMsg);
      AdPlacement trackingInfo = loader.getTrackingInfo();
      if (!responded) {
        responded = true;
        AdTracker.track(trackingInfo, 0, result, SystemClock.elapsedRealtime() - startTime);
        AdTracker.track(trackingInfo, "request_result", "fail", result.getDesc());
      }
      if(loader!=null){
        loader.releaseLoadResource();
      }
    }
    @Override
    public final void onAdDataLoaded() {
      // Records the data-load time in duration, kept apart from elapsed, which is set in
      // onAdLoaded.
      loader.getTrackingInfo().duration = SystemClock.elapsedRealtime() - startTime;
    }
  }
}
