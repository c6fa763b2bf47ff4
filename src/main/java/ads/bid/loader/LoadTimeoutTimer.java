package ads.bid.loader;

import ads.bid.core.api.AdLoadListener;
import ads.bid.core.api.AdLoader;
import ad.bridge.AdResult;
import ad.bridge.BaseNetworkAdapter;
import ads.bid.core.loader.base.AdConfig;
import ads.bid.core.loader.factory.AdLoaderFactory;
import ads.bid.core.network.HttpClient;
import ads.bid.core.network.NetworkResponse;
import ads.common.stats.tracking.AdTracker;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.SystemClock;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Starts one load of the unit group when the countdown ends; ticks are ignored.
 */
public final class LoadTimeoutTimer extends CountDownTimer {
  public final String TAG = LoadTimeoutTimer.class.getSimpleName();
  public NetworkResponse display;

  public LoadTimeoutTimer(long millisInFuture, long countDownInterval, NetworkResponse.UnitGroupInfo unitGroupInfo, AdPlacement placement) {
    super(millisInFuture, countDownInterval);
    this.unitGroupInfo = unitGroupInfo;
    this.placement = placement;
  }

  public NetworkResponse.UnitGroupInfo unitGroupInfo;

  // Set once the first load result of the current request has been reported.
  public boolean responded = false;

  public AdPlacement placement;

  @Override
  public final void onTick(long millisUntilFinished) {

  }
  @Override
  public final void onFinish() {
    // Without both a unit group and a placement there is nothing to load, so the expiry does
    // nothing.
    if (unitGroupInfo == null || placement == null) {
      return;
    }
    Context context  = AdConfig.getGlobal().context;
    if (context == null) {
      return;
    }
    final AdLoader adLoader = AdLoaderFactory.create(unitGroupInfo);
    if (adLoader == null) {
      return;
    }
    placement.loadMode = 1;
    placement.requestFlag = 0;
    placement.refreshFlag = 0;
    // The flags above are set first so the loader receives them with the placement.
    adLoader.setTrackingInfo(placement);
    adLoader.setmUnitgroupInfo(unitGroupInfo);
    final long startRequestTimestamp = SystemClock.elapsedRealtime();
    AdTaskRunner.getInstance(context).record(1, placement);
    AdTracker.track(placement, "request", "start", "");
    display = HttpClient.from(AdConfig.getGlobal().context).request(placement.unitId);
    EventTracker.getInstance().track(placement.unitId, placement.requestKey);
    // Cleared before the load starts so that whichever of onAdLoaded or onAdFail arrives first for
    // this request reports the result; later callbacks skip that reporting.
    responded = false;
    Map<String, Object> params = AdRequestBuilder.getInstance().buildParams(placement.unitId);
    adLoader.internalLoad(context, display.buildRequest(placement.unitId, placement.placementType, adLoader.getmUnitgroupInfo()), params,  new ResultListener(startRequestTimestamp, adLoader));
  }

  public final class ResultListener implements AdLoadListener {
    public long startTime;

    public AdLoader loader;

    public ResultListener(long timestamp, AdLoader loader) {
      this.startTime = timestamp;
      this.loader = loader;
    }

    @Override
    public final void onAdLoaded(BaseNetworkAdapter... baseNetworkAdapter) {
      List<BaseNetworkAdapter> concreteLoadedAdList = baseNetworkAdapter != null ? Arrays.asList(baseNetworkAdapter) : null;
      AdPlacement trackingInfo = loader.getTrackingInfo();
      // Only the first callback records the duration and the request_result event; trackLoaded
      // below still runs on every success.
      if (!responded) {
        responded = true;
        // Measured from the timestamp taken before the request was recorded, e.g. start 1000 ms,
        // callback at 1350 ms gives 350.
        trackingInfo.loadDuration = SystemClock.elapsedRealtime() - startTime;
        AdTaskRunner.getInstance(AdConfig.getGlobal().context).record(2, trackingInfo);
        AdTracker.track(trackingInfo, "request_result", "success", "");
      }
      EventTracker.getInstance().trackLoaded(trackingInfo.unitId, trackingInfo.requestId, loader, concreteLoadedAdList, unitGroupInfo.adSourceType);
      if (loader != null) {
        loader.releaseLoadResource();
      }
    }

    @Override
    public final void onAdFail(String errorCode, String errorMsg) {
      AdResult result = AdTracker.createErrorResult("4001", errorCode, errorMsg);
      AdPlacement trackingInfo = loader.getTrackingInfo();
      if (!responded) {
        responded = true;
        AdTracker.trackLoadResult(trackingInfo, 0, result, SystemClock.elapsedRealtime() - startTime);
        AdTracker.track(trackingInfo, "request_result", "fail", result.getDesc());
      }
      if(loader!=null){
        loader.releaseLoadResource();
      }
    }
    @Override
    public final void onAdDataLoaded() {
      // Leaves responded untouched, so it may run before or after the final result.
      loader.getTrackingInfo().dataLoadDuration = SystemClock.elapsedRealtime() - startTime;
    }
  }
}
