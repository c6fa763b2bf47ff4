/*
 * Runs one ad-load session for a placement unit. The session keeps waterfall and bidding units in
 * separate waiting and loading lists. loadMore moves units from waiting to loading, and
 * requestUnit starts each load through an adapter and a per-unit timer. Results come back through
 * LoadCallback on TaskExecutor into onUnitLoaded or onUnitFailed, which record tracking, cancel
 * timers and pull the next unit on the same side. The first success calls notifyLoaded, while an
 * empty queue, or onTimeout with no outcome yet, calls finishLoad. start() must run before
 * allEmpty can be true, and tryDispatch runs loadUnit over the waiting units once both sides are
 * done.
 */
package ads.bid.core.loader;

import app.sdk.core.api.AdBridgeListener;
import ad.bridge.AdResult;
import ad.bridge.BaseNetworkAdapter;
import app.ads.core.base.BaseAdAdapter;
import app.ads.core.loader.CachedAd;
import app.ads.core.loader.support.AdapterFactory;
import app.core.common.AdTaskRunner;
import ads.bid.loader.AdPlacement;
import ads.bid.loader.BidResponse;
import ads.bid.loader.SdkRegistry;
import ad.bridge.core.bidding.BidCacheManager;
import ads.bid.core.loader.util.SdkVersionUtil;
import ads.bid.core.loader.util.TaskExecutor;
import ads.bid.core.strategy.NetworkResponse;
import ads.bid.core.strategy.NetworkResponse.AdUnit;
import ads.bid.core.strategy.StrategyManager;
import ads.common.report.util.AdTracker;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Subclasses supply the four abstract hooks at the end. Most state is guarded by the instance
 * monitor through synchronized methods, but start and reportResults hold the separate lock object
 * instead.
 */
public abstract class AdLogging {

    /**
     * Identifies this load session in every tracking record and in request params; tryFinish
     * removes it from the AdLoader's sessionIds for unitId.
     */
    public String sessionId;
    public String unitId;
    public int placementId;
    /**
     * Tracking tag for the session and for waterfall requests; bidding requests put the network id
     * as a string in this slot instead.
     */
    public String requestTag;
    /**
     * Strategy for the unit: maxRequestCount, preloadSwitch, format, updateTag, extra and
     * buildParams are all read from it, so it must be set before start or any request.
     */
    public NetworkResponse placement;
    /**
     * Session-level flag passed to tracking and onLoadSuccess; separate from the per-call bidding
     * argument that selects a queue side.
     */
    public boolean bidding;
    // Number of bidding units requested
    public int bidRequestCount;
    // Number of waterfall units requested
    public int waterfallRequestCount;
    // Number of units that finished loading successfully
    public int successCount;
    /**
     * Highest price among units that succeeded so far. Successes at 1.2 then 0.8 leave 1.2, and
     * loadUnit writes it into a bid's price once it is positive.
     */
    public double maxPrice;
    public String extra = "";
    // Waterfall units waiting to be requested
    public List<NetworkResponse.AdUnit> requestingUnits;
    // Waterfall units currently loading
    public List<NetworkResponse.AdUnit> loadingUnits;
    // Bidding units waiting to be requested
    public List<NetworkResponse.AdUnit> bidRequestingUnits;
    // Bidding units currently loading
    public List<NetworkResponse.AdUnit> bidLoadingUnits;
    // Request start time per unit id
    public HashMap<String, Long> requestStartTimes;
    /**
     * Per-unit timeout runnables keyed by unitId. addUnit reads whether the last loading unit
     * still has an entry here to decide if a new request may start.
     */
    public HashMap<String, Runnable> timeoutTasks;
    /**
     * Second per-unit timer from retryTimeout; it is cancelled alongside the main timer in each
     * path.
     */
    public HashMap<String, Runnable> retryTimeoutTasks;
    /**
     * Entries are removed on timeout, load and failure of a unit.
     */
    public ConcurrentHashMap<String, BaseAdAdapter> adapterMap;
    /**
     * Held weakly; if the context is gone when a request starts, the unit fails with "4002" before
     * the adapter loads.
     */
    public WeakReference<Context> contextRef;
    /**
     * Process-wide context from SdkRegistry, used for AdTaskRunner and request params.
     */
    public Context appContext;

    /**
     * Handed to AdCacheManager.onLoadSuccess when the session succeeds.
     */
    public List<NetworkResponse.AdUnit> adSlot;

    /**
     * Set by start. Until then allEmpty returns false, so loadMore requests units instead of
     * ending the session, and tryFinish does nothing.
     */
    public boolean started = false;
    // Set once the load result has been reported to the developer
    public boolean impressionTracked = false;
    // Set once the overall load has timed out
    public boolean timedOut = false;
    /**
     * When set, tryFinish drops the session id even after a success, and onUnitLoaded skips the
     * cache refresh task.
     */
    public boolean destroyed = false;
    /**
     * waterfallDone and bidsDone must both be true before tryDispatch acts.
     */
    public boolean waterfallDone;
    public boolean bidsDone;
    /**
     * Once tryDispatch has run, addUnit sends new units straight to loadUnit instead of queueing
     * them.
     */
    public boolean loadDispatched;
    /**
     * True after notifyLoaded, false after finishLoad; reportResults and tryFinish branch on it
     * once the outcome is reported.
     */
    public boolean loaded = false;
    /**
     * Created lazily by reportResults and keyed by unitId.
     */
    public ConcurrentHashMap<String, NetworkResponse.AdUnit> unitMap;
    /**
     * Compared with each loaded unit's price to set priceStatus; zero or below records 0.
     */
    public double floorPrice;
    /**
     * Session start; notifyLoaded reports the time elapsed from it.
     */
    public long startTime;

    public final String tagName = getClass().getSimpleName();
    /**
     * Separate from the instance monitor; start and reportResults take it and then call
     * synchronized methods, so they hold both.
     */
    public Object lock = new Object();
    /**
     * Per-unit outcome record keyed by unitId, written by markUnit and read by isLoaded and
     * onTimeout.
     */
    public Map<String, AdEventListener> unitResults;
    /**
     * Overall load timeout; notifyLoaded and finishLoad remove it from the SdkRegistry handler so
     * it cannot fire after an outcome.
     */
    public Runnable timeoutRunnable = new Runnable() {
        @Override
        public final void run() {
            onTimeout();
        }
    };
    /**
     * One error object for the whole session. Each unit failure or timeout is added to it through
     * notifyError, and finishLoad reports it as the session failure.
     */
    public AdResult AdException_LOAD_ALL_FAILED = AdTracker.createError("4001", "", "");
    /**
     * When true, onError, onFinished and the cache refresh task are skipped, but tracking and
     * caching still happen.
     */
    public boolean silentLoad = false;

    /**
     * Lists start empty; units are added through loadMore, reportResults and addUnit.
     */
    public AdLogging(Context context) {
        this.contextRef = new WeakReference<>(context);
        SdkRegistry config = SdkRegistry.getInstance();
        this.appContext = config.context;
        // Synchronized wrappers, because tryDispatch iterates them while holding each list's own
        // monitor, as Collections.synchronizedList requires.
        this.requestingUnits = Collections.synchronizedList(new ArrayList<NetworkResponse.AdUnit>());
        this.loadingUnits = Collections.synchronizedList(new ArrayList<NetworkResponse.AdUnit>());
        this.bidRequestingUnits = Collections.synchronizedList(new ArrayList<NetworkResponse.AdUnit>());
        this.bidLoadingUnits = Collections.synchronizedList(new ArrayList<NetworkResponse.AdUnit>());
        this.requestStartTimes = new HashMap<>();
        this.timeoutTasks = new HashMap<>();
        this.retryTimeoutTasks = new HashMap<>();
        this.unitResults = new ConcurrentHashMap<String, AdEventListener>();
        this.adapterMap = new ConcurrentHashMap<>(5);
    }

    /**
     * Runs at most once per session: loadDispatched is set before the loops, so later calls fall
     * through. Units with status 1 in both waiting lists go to loadUnit, but they stay in the
     * lists.
     */
    private synchronized void tryDispatch() {
        if (this.bidsDone && this.waterfallDone && !this.loadDispatched) {
            loadDispatched = true;
            synchronized (this.requestingUnits) {
                for (NetworkResponse.AdUnit adUnit : this.requestingUnits) {
                    if (adUnit != null && adUnit.status == 1) {
                        loadUnit(adUnit);
                    }
                }
            }
            synchronized (this.bidRequestingUnits) {
                for (NetworkResponse.AdUnit adUnit : this.bidRequestingUnits) {
                    if (adUnit != null && adUnit.status == 1) {
                        loadUnit(adUnit);
                    }
                }
            }
        }
    }

    /**
     * Clears the unit from both loading lists, so callers need not know which side it came from;
     * the waiting lists are untouched.
     */
    public final synchronized void removeUnit(NetworkResponse.AdUnit adUnit) {
        this.loadingUnits.remove(adUnit);
        this.bidLoadingUnits.remove(adUnit);
    }

    /**
     * Failure path of the session. It marks the outcome reported so later successes skip
     * notifyLoaded, and it cancels the overall timer. It then tracks the session with the
     * aggregated error, calls onError unless silentLoad is set, and finishes with onCleared and
     * tryFinish.
     */
    public final void finishLoad() {
        impressionTracked = true;
        loaded = false;
        if (timeoutRunnable != null) {
            SdkRegistry config = SdkRegistry.getInstance();
            config.handler.removeCallbacks(timeoutRunnable);
        }
        AdPlacement toTrack = AdTracker.track(this.sessionId, this.unitId, this.extra, this.placement, this.requestTag, this.placement.extra, this.bidding, this.placementId);
        AdTracker.track(toTrack, AdException_LOAD_ALL_FAILED);
        if (!silentLoad) {
            onError(AdException_LOAD_ALL_FAILED);
        }
        onCleared();
        tryFinish();
    }

    /**
     * Holding lock, it first sets started so that allEmpty can return true. A session with nothing
     * queued fails at once. A side whose loading list is empty counts as done. For example, no
     * bidding units loading and two waterfall units loading sets bidsDone only, so tryDispatch
     * does nothing yet.
     */
    public final void start() {
        synchronized (this.lock) {
            started = true;
            if (impressionTracked == false && allEmpty()) {
                finishLoad();
            }
            if (this.bidLoadingUnits.size() == 0) {
                bidsDone = true;
            }
            if (this.loadingUnits.size() == 0) {
                waterfallDone = true;
            }
            tryDispatch();
            tryFinish();
        }
    }

    /**
     * Sets timedOut first, which makes loadMore and every per-unit timer return early. Each unit
     * in unitResults without a recorded outcome gets error "2001", timeoutStatus 2 and a loaded
     * mark, so a late onUnitLoaded for it is dropped by isLoaded. A missing start time is tracked
     * as 0 ms.
     */
    public final synchronized void onTimeout() {
        timedOut = true;
        for (String key : unitResults.keySet()) {
            adapterMap.remove(key);
            AdEventListener successListener = unitResults.get(key);
            Long begin = requestStartTimes.get(key);
            if (!successListener.loaded) {
                AdPlacement detail = successListener.detail;
                detail.timeoutStatus = 2;
                AdResult error = AdTracker.createError("2001", "", "");
                AdException_LOAD_ALL_FAILED.notifyError(detail.unitId, detail.networkId, detail.networkName, error);
                successListener.loaded = true;
                AdTracker.track(successListener.detail, "request_result", "fail", error.getCode());
                AdTracker.track(detail, 1, error, begin != null ? (SystemClock.elapsedRealtime() - begin) : 0L);
            }
        }
        // If no success or failure was reported yet, the session ends as a failure. Both sides are
        // then forced done so tryDispatch can run.
        if (!impressionTracked) {
            impressionTracked = true;
            finishLoad();
        }
        bidsDone = true;
        waterfallDone = true;
        tryDispatch();
    }

    /**
     * Acts only when status is 1 and loadState is 2. It removes the unit's cached bid and
     * overwrites the bid price with maxPrice once that is positive. For example, maxPrice 1.5
     * replaces a bid price of 0.9, while maxPrice 0 leaves 0.9.
     */
    public final void loadUnit(NetworkResponse.AdUnit adUnit) {
        if (adUnit != null && adUnit.status == 1 && adUnit.loadState == 2) {
            BidResponse bidInfo = adUnit.bidInfo;
            BidCacheManager.getInstance().removeBid(adUnit.unitId, adUnit.networkId);
            if (bidInfo != null && bidInfo.nwFirmId == 66) {
                OwnBidHelper.init();
                OwnBidHelper.load(SdkRegistry.getInstance().context, bidInfo.offerData);
            }
            if (bidInfo != null) {
                bidInfo.price = maxPrice > 0 ? maxPrice : bidInfo.price;
            }
        }
    }

    /**
     * After start and a reported outcome, the condition reduces to !loaded || destroyed. A failed
     * session drops its id at once, while a successful one keeps it until destroyed is set.
     */
    public final void tryFinish() {
        if (started && impressionTracked) {
            if (loaded && destroyed
                    || !loaded) {
                AdLoader adLoader = AdRequest.getInstance().getLoader(unitId);
                adLoader.sessionIds.remove(sessionId);
            }
        }
    }

    /**
     * Always false before start; after start it is true only when all four waiting and loading
     * lists are empty.
     */
    public final synchronized boolean allEmpty() {
        return started
                && requestingUnits.size() == 0
                && loadingUnits.size() == 0
                && bidRequestingUnits.size() == 0
                && bidLoadingUnits.size() == 0;
    }

    /**
     * Called from onAdDataLoaded. It relies on requestUnit having stored the unit's start time.
     * onUnitLoaded tracks this duration only when it is positive.
     */
    public final synchronized void recordLoadTime(BaseAdAdapter result) {
        AdPlacement detail = result.getTrackingInfo();
        long begin = requestStartTimes.get(detail.unitId);
        detail.duration = SystemClock.elapsedRealtime() - begin;
    }

    /**
     * Before the outcome is reported, it moves up to max waiting units into the loading list and
     * requests each one. When started and every list is empty, it ends the session through
     * finishLoad instead.
     */
    public final synchronized void loadMore(int max, List<NetworkResponse.AdUnit> logUnits, List<NetworkResponse.AdUnit> loadUnits, boolean bidding) {
        if (timedOut) {
            return;
        }
        // After the outcome is reported, units go one at a time. They are requested freely while
        // successCount is below maxRequestCount; after that only a bid priced above the cached ad
        // is still requested.
        if (impressionTracked) {
            if (logUnits.size() > 0) {
                NetworkResponse.AdUnit adUnit = logUnits.get(0);
                if (this.successCount < this.placement.maxRequestCount) {
                    logUnits.remove(adUnit);
                    loadUnits.add(adUnit);
                    requestUnit(adUnit, false, bidding, true);
                    return;
                }
                if (bidding) {
                    CachedAd lastDetail = AdCacheManager.getInstance().getDetail(SdkRegistry.getInstance().context, unitId);
                    // The bid is requested only with no cached ad or when it beats the cached
                    // adapter's unit price; for example, 2.0 against a cached 1.5 is requested,
                    // 1.5 is not.
                    if (lastDetail == null || (lastDetail != null && adUnit.price > lastDetail.adapter.getmUnitgroupInfo().price)) {
                        logUnits.remove(adUnit);
                        loadUnits.add(adUnit);
                        requestUnit(adUnit, false, bidding, false);
                        return;
                    } else {
                        // A bid that does not beat the cache ends the bidding side. It stays in
                        // the waiting list for tryDispatch.
                        if (started) {
                            bidsDone = true;
                            tryDispatch();
                        }
                    }
                    return;
                }
                // Waterfall units beyond maxRequestCount are not requested; the side is marked
                // done instead.
                if (started) {
                    this.waterfallDone = true;
                    tryDispatch();
                }
            } else {
                // Nothing is waiting on this side, so it is marked done once started.
                if (started) {
                    if (bidding) {
                        bidsDone = true;
                    } else {
                        this.waterfallDone = true;
                    }
                    tryDispatch();
                }
            }
            return;
        }
        // Checked before any move, so an empty session after start fails here instead of
        // requesting.
        if (!allEmpty()) {
            List<NetworkResponse.AdUnit> units = new ArrayList<>();
            // The subList view is copied before removeAll changes logUnits. With max 2 and one
            // waiting unit, min gives 1 and the batch holds only that unit.
            units.addAll(logUnits.subList(0, Math.min(max, logUnits.size())));
            logUnits.removeAll(units);
            loadUnits.addAll(units);
            for (NetworkResponse.AdUnit child : units) {
                requestUnit(child, false, bidding, false);
            }
        } else {
            finishLoad();
        }
    }

    /**
     * Used for a cache hit in requestUnit. It counts as a success without any adapter load, and
     * the first success notifies with isCache true.
     */
    public final synchronized void onUnitSuccess(NetworkResponse.AdUnit unit) {
        if (unit.price > maxPrice) {
            maxPrice = unit.price;
        }
        removeUnit(unit);
        ++successCount;
        if (!impressionTracked) {
            notifyLoaded(true);
        }
    }

    /**
     * After dispatch, new units skip the queues. An empty waiting list gets the unit and starts
     * one request on that side. This happens only when that side has nothing loading, or its last
     * loading unit no longer has a pending timeout. A unit arriving while others wait is not
     * requested here.
     */
    public final synchronized void addUnit(List<NetworkResponse.AdUnit> waitingUnits, NetworkResponse.AdUnit unit, boolean bidding) {
        if (loadDispatched) {
            loadUnit(unit);
            return;
        }
        if (waitingUnits.size() == 0) {
            waitingUnits.add(unit);
            if (bidding) {
                if (bidLoadingUnits.size() == 0 || !timeoutTasks.containsKey(bidLoadingUnits.get(bidLoadingUnits.size() - 1).unitId)) {
                    loadMore(1, bidRequestingUnits, bidLoadingUnits, true);
                }
            } else {
                if (loadingUnits.size() == 0 || !timeoutTasks.containsKey(loadingUnits.get(loadingUnits.size() - 1).unitId)) {
                    loadMore(1, requestingUnits, loadingUnits, false);
                }
            }
        } else {
            synchronized (waitingUnits) {
                AdTracker.track(waitingUnits, unit);
            }
        }
    }

    /**
     * Classifies incoming bidding results under lock. Before the outcome, each unit is compared
     * with the price of the last waterfall loading unit. After a success it is compared with the
     * cached ad's price. After a failure every unit gets result 3. Winners join the bidding
     * waiting list and the rest join the waterfall waiting list.
     */
    public final void reportResults(final List<NetworkResponse.AdUnit> adUnits) {
        synchronized (this.lock) {
            if (adUnits.size() == 0) {
                return;
            }
            long bidTime = 0;
            JSONArray resultList = new JSONArray();
            // Reference price for the pre-outcome comparison; with nothing loading every unit
            // wins. For example, a reference price of 1.0 with bids 1.5 and 0.8 gives 1.5 result 1
            // and 0.8 result 2, both with ctype 1.0.
            NetworkResponse.AdUnit unit = loadingUnits.size() > 0 ?
                    loadingUnits.get(loadingUnits.size() - 1) : null;
            CachedAd success = null;
            int status = 2;
            List<NetworkResponse.AdUnit> needLoad = new ArrayList<>();
            List<NetworkResponse.AdUnit> notLoadList = new ArrayList<>();
            // load_status: 1 before the outcome, 2 after a success, 3 after a failure.
            if (impressionTracked) {
                if (loaded) {
                    success = AdCacheManager.getInstance().getDetail(SdkRegistry.getInstance().context, unitId);
                } else {
                    status = 3;
                }
                for (NetworkResponse.AdUnit clientUnit : adUnits) {
                    if (this.unitMap == null) {
                        this.unitMap = new ConcurrentHashMap<>();
                    }
                    this.unitMap.put(clientUnit.unitId, clientUnit);

                    int result;
                    double ctype;
                    // bid_time ends up holding the last unit's bidTime.
                    bidTime = clientUnit.bidTime;
                    if (!loaded) {
                        result = 3;
                        ctype = 0;
                        notLoadList.add(clientUnit);
                    } else {
                        if (success != null) {
                            ctype = success.adapter.getmUnitgroupInfo().price;
                            if (clientUnit.price > success.adapter.getmUnitgroupInfo().price) {
                                result = 1;
                                needLoad.add(clientUnit);
                            } else {
                                result = 3;
                                notLoadList.add(clientUnit);
                            }
                        } else {
                            needLoad.add(clientUnit);
                            result = 1;
                            ctype = 0;
                        }
                    }
                    putResult(resultList, clientUnit, ctype, result);
                }
            } else {
                for (NetworkResponse.AdUnit clientUnit : adUnits) {
                    if (this.unitMap == null) {
                        this.unitMap = new ConcurrentHashMap<>();
                    }
                    this.unitMap.put(clientUnit.unitId, clientUnit);
                    double previousPrice = 0;
                    int result;

                    bidTime = clientUnit.bidTime;
                    if (unit != null && !(clientUnit.price > unit.price)) {
                        result = 2;
                        notLoadList.add(clientUnit);
                        previousPrice = unit.price;
                    } else {
                        result = 1;
                        needLoad.add(clientUnit);
                        previousPrice = unit != null ? unit.price : 0;
                    }
                    putResult(resultList, clientUnit, previousPrice, result);
                }
                status = 1;
            }
            // Errors while building or tracking the JSON are ignored, so queueing below still
            // runs.
            try {
                JSONObject object = new JSONObject();
                object.put("load_status", status);
                object.put("bid_time", bidTime);
                object.put("result_list", resultList);
                AdTracker.track(sessionId, unitId, placement, object.toString());
            } catch (Exception e) {
            }
            // Losing units are queued on the waterfall side first, then winners on the bidding
            // side; each addUnit may start a request.
            for (NetworkResponse.AdUnit clientUnit : notLoadList) {
                addUnit(requestingUnits, clientUnit, false);
            }
            for (NetworkResponse.AdUnit clientUnit : needLoad) {
                addUnit(bidRequestingUnits, clientUnit, true);
            }
        }
    }

    /**
     * bidprice is the unit's price only for bid units and 0.0 otherwise; ctype carries the price
     * that the unit was compared with.
     */
    public static void putResult(JSONArray resultList, NetworkResponse.AdUnit clientUnit, double price, int code) {
        try {
            JSONObject result = new JSONObject();
            result.put("unit_id", clientUnit.unitId);
            result.put("nw_firm_id", clientUnit.networkId);
            result.put("bidprice", clientUnit.isBid() ? clientUnit.price : 0.0d);
            result.put("ctype", price);
            result.put("result", code);
            resultList.put(result);
        } catch (Exception exception) {
        }
    }

    /**
     * img is stored as the tracking record's isBidding flag and skips both per-unit timers; form
     * sets requestIndex 5. The bidding argument picks the counter and the side that later
     * callbacks pull from.
     */
    public final void requestUnit(final NetworkResponse.AdUnit adUnit, boolean img, boolean bidding, boolean form) {
        try {
            if (adUnit.status == 1) {
                BidResponse bidInfo = adUnit.bidInfo;
                if (bidInfo != null) {
                    // The bid's url is reported at most once per BidResponse. Network 66 keeps its bid
                    // cached; every other network's cached bid is removed.
                    if (!bidInfo.isSendWinUrl) {
                        bidInfo.isSendWinUrl = true;
                        if (!TextUtils.isEmpty(bidInfo.winNoticeUrl)) {
                            new ReportTask(bidInfo.winNoticeUrl).execute(0, null);
                        }
                    }
                    if (adUnit.networkId == 66) {
                        BidCacheManager.getInstance().saveBid(adUnit.unitId, bidInfo);
                    }
                }
                // Any error in this bid-cache and win-notice handling is swallowed, so the request
                // still goes ahead.
                if (adUnit.networkId != 66) {
                    BidCacheManager.getInstance().removeBid(adUnit.unitId, adUnit.networkId);
                }
            }
        } catch (Throwable th) {

        }
        // Counters rise before tracking, and the index passed is count minus one, so the first
        // bidding request is tracked as 0.
        if (bidding) {
            this.bidRequestCount++;
        } else {
            this.waterfallRequestCount++;
        }
        AdPlacement result = AdTracker.track(this.sessionId, this.unitId, this.extra, this.placement, bidding ? ("" + adUnit.networkId) : this.requestTag, this.placement.extra, this.bidding, this.placementId);
        AdEntry entry = AdCacheManager.getInstance().getEntry(this.unitId, adUnit);
        CachedAd detail = null;
        if (entry != null) {
            detail = entry.getDetail();
        }
        // A valid, ready cached ad for this unit is counted as a success without creating an
        // adapter.
        if (detail != null && detail.isValid() && detail.isReady()) {
            onUnitSuccess(adUnit);
            return;
        }
        BaseAdAdapter adapter = AdapterFactory.createAdapter(adUnit);
        // No adapter class: error "2002" is added to the session error and the unit fails. With a
        // null adapter, onUnitFailed skips its tracking block and pulls the next unit.
        if (adapter == null) {
            AdTracker.track(result, adUnit, (bidding ? this.bidRequestCount : this.waterfallRequestCount) - 1);
            AdResult error = AdTracker.createError("2002", "", adUnit.adapterClassName + " does not exist!");
            this.AdException_LOAD_ALL_FAILED.notifyError(adUnit.unitId, adUnit.networkId, "", error);
            this.onUnitFailed(adUnit, null, error);
            try {
                AdTracker.track(result, 0, error, 0L);
            } catch (Throwable th) {

            }
            return;
        }
        try {
            SdkVersionUtil.saveVersion(adUnit.networkId, adapter.getNetworkSDKVersion());
        } catch (Throwable th) {

        }
        AdTracker.track(adapter, result, adUnit, (bidding ? this.bidRequestCount : this.waterfallRequestCount) - 1);
        result.isBidding = img;
        if (form) {
            result.requestIndex = 5;
        }
        AdTaskRunner.getInstance(this.appContext).schedule(1, result);
        AdTracker.track(result, "request", "start", "");
        if (!img) {
            // Both timers start unless their value is -1. Whichever fires first cancels the other
            // and pulls the next unit, while this unit keeps loading.
            Runnable runnable = scheduleTimeout(adUnit, adUnit.timeout, bidding);
            if (runnable != null) {
                this.timeoutTasks.put(adUnit.unitId, runnable);
            }
            runnable = scheduleTimeout(adUnit, adUnit.retryTimeout, bidding);
            if (runnable != null) {
                this.retryTimeoutTasks.put(adUnit.unitId, runnable);
            }
        }
        // The unit is marked not-loaded and its start time stored before the load task is posted,
        // because the callbacks read both.
        this.markUnit(result.unitId, result, false);
        this.requestStartTimes.put(adUnit.unitId, SystemClock.elapsedRealtime());
        if (this.contextRef.get() == null) {
            this.onUnitFailed(adapter, AdTracker.createError("4002", "", ""));
            return;
        }
        if (contextRef.get() instanceof Activity) {
            adapter.refreshActivityContext((Activity) contextRef.get());
        }
        Map<String, Object> params = this.placement.buildParams(this.unitId, this.sessionId, adUnit);
        // Only network id 6 gets an extra tp_info param, built from the session, unit, format and
        // current request count.
        if (adUnit.networkId == 6) {
            params.put("tp_info", AdTracker.track(this.appContext, this.sessionId, this.unitId, this.placement.format, bidding ? this.bidRequestCount : this.waterfallRequestCount).toString());
        }
        AdLoadTask callback = new AdLoadTask(this, adapter, adUnit, params);
        // Placements whose format is "2" (banner) run the load task through SdkRegistry.post; all others
        // use TaskExecutor.
        if (TextUtils.equals(String.valueOf(this.placement.format), "2")) {
            SdkRegistry.getInstance().post(callback);
        } else {
            TaskExecutor.getInstance().execute(callback);
        }
    }

    /**
     * Handles a successful adapter load. A unit that already has an outcome, such as a timeout, is
     * ignored. Otherwise it records timing, cancels the unit's timers, caches the ad and counts
     * the success, and the first success reports the session as loaded. Finally it pulls one more
     * unit from the side this unit came from.
     */
    public final synchronized void onUnitLoaded(BaseAdAdapter result, List<? extends BaseNetworkAdapter> ads) {
        String unitId;
        if (result != null) {
            unitId = result.getTrackingInfo().unitId;
        } else {
            unitId = "";
        }
        // The side is read before removeUnit, which drops the unit from bidLoadingUnits.
        boolean fromBidding = this.bidLoadingUnits.contains(result.getmUnitgroupInfo());
        if (this.isLoaded(unitId)) {
            return;
        }
        int networkId = result.getmUnitgroupInfo().networkId;
        String networkName = result.getmUnitgroupInfo().networkName;
        AdPlacement detail = result.getTrackingInfo();
        NetworkResponse.AdUnit unit = result.getmUnitgroupInfo();
        if (unit.price > maxPrice) {
            maxPrice = unit.price;
        }
        long start = this.requestStartTimes.get(unitId);
        detail.elapsed = SystemClock.elapsedRealtime() - start;
        detail.networkPlacementId = result.getNetworkPlacementId();
        this.removeUnit(result.getmUnitgroupInfo());
        // duration is positive only after onAdDataLoaded ran recordLoadTime.
        if (result.getmUnitgroupInfo().retryTimeout != -1L && detail.duration > 0L) {
            AdTracker.track(detail);
        }
        boolean removed = false;
        Runnable runnable = this.timeoutTasks.get(unitId);
        if (runnable != null) {
            SdkRegistry.getInstance().handler.removeCallbacks(runnable);
            this.timeoutTasks.remove(unitId);
            removed = true;
        }
        Runnable r = this.retryTimeoutTasks.get(unitId);
        if (r != null) {
            SdkRegistry.getInstance().handler.removeCallbacks(r);
            this.retryTimeoutTasks.remove(unitId);
            removed = true;
        }
        // A pending timer means the unit answered before its timeout, and this is recorded as
        // timeoutStatus 1.
        if (removed) {
            detail.timeoutStatus = 1;
        }
        this.markUnit(unitId, detail, true);
        // 2: below the floor price, 1: at or above it, 0: no floor price
        if (floorPrice > 0.0) {
            // Example: floorPrice 1.0 with a unit price of 1.5 gives 2; a price of 1.0 or 0.6
            // gives 1.
            if (floorPrice < result.getmUnitgroupInfo().price) {
                detail.priceStatus = 2;
            } else {
                detail.priceStatus = 1;
            }
        } else {
            detail.priceStatus = 0;
        }
        AdTaskRunner.getInstance(this.appContext).schedule(2, detail);
        AdTracker.track(detail, "request_result", "success", "");
        long cacheTime = result.getmUnitgroupInfo().cacheTime;
        // Every successful ad is cached under the placement unitId and request id with the unit's
        // cacheTime, even after the outcome is reported.
        AdCacheManager.getInstance().addCache(this.unitId, detail.requestId, result, ads, cacheTime);
        if (!silentLoad && !destroyed) {
            AdLoader adLoader = AdRequest.getInstance().getLoader(this.unitId);
            // The refresh task is posted only when the loader exists and preloadSwitch is
            // positive.
            if (adLoader != null && this.placement.preloadSwitch > 0) {
                String sessionId = this.sessionId;
                double price = result.getmUnitgroupInfo().price;
                SdkRegistry.getInstance().post(new CacheRefreshTask(adLoader, result, price, sessionId));
            }
        }
        successCount++;
        if (unitId != null) {
            this.adapterMap.remove(unitId);
        }
        // Only the first success reports the session. Later successes are cached and counted.
        if (!impressionTracked) {
            notifyLoaded(false);
        }
        if (fromBidding) {
            this.loadMore(1, this.bidRequestingUnits, this.bidLoadingUnits, true);
            return;
        }
        this.loadMore(1, this.requestingUnits, this.loadingUnits, false);
    }

    /**
     * Success path of the session. It marks the outcome reported and loaded, cancels the overall
     * timer, and tracks the elapsed time since startTime. A cache hit is tracked as callbackType
     * 5.
     */
    public final void notifyLoaded(boolean isCache) {
        impressionTracked = true;
        loaded = true;
        if (timeoutRunnable != null) {
            SdkRegistry config = SdkRegistry.getInstance();
            config.handler.removeCallbacks(timeoutRunnable);
        }
        long elapsed = SystemClock.elapsedRealtime() - this.startTime;
        AdPlacement tracking = AdTracker.track(this.sessionId, this.unitId, this.extra, this.placement, this.requestTag, this.placement.extra, this.bidding, this.placementId);
        tracking.callbackSuccess = true;
        tracking.elapsed = elapsed;
        if (isCache) {
            tracking.callbackType = 5;
        }
        AdTaskRunner.getInstance(appContext).schedule(12, tracking);
        AdLoader adLoader = AdRequest.getInstance().getLoader(unitId);
        if (adLoader != null) {
            // The loader is marked fresh only if the strategy's current updateTag still equals the
            // one this session used; otherwise its status is set to 0.
            if (TextUtils.equals(this.placement.updateTag,
                    StrategyManager.getInstance(adLoader.context).getStrategy(adLoader.placementId).updateTag)) {
                adLoader.status = 1;
                adLoader.updateTime = System.currentTimeMillis();
                adLoader.isRefreshing = false;
                adLoader.refreshInterval = 0L;
                adLoader.isExpired = false;
            } else {
                adLoader.status = 0;
            }
        }
        // onFinished is skipped when silentLoad is set, but onCleared and tryFinish always run.
        AdCacheManager.getInstance().onLoadSuccess(adSlot, unitId, placement, this.sessionId, extra, requestTag, bidding);
        if (!silentLoad) {
            onFinished();
        }
        onCleared();
        tryFinish();
    }

    /**
     * Takes the unit info from the adapter; the adapter must be non-null here.
     */
    public void onUnitFailed(BaseAdAdapter result, AdResult code) {
        onUnitFailed(result.getmUnitgroupInfo(), result, code);
    }

    /**
     * Handles a failed unit. A null adapter skips destruction and tracking and goes straight to
     * pulling the next unit. A unit that already has an outcome stops after destruction. Otherwise
     * the error is added to the session error, the fail time is stored in AdStatsHelper, and the
     * timers are cancelled.
     */
    public final synchronized void onUnitFailed(final AdUnit unitInfo, final BaseAdAdapter result, AdResult code) {
        // The side is read before removeUnit clears the unit from bidLoadingUnits.
        boolean fromBidding = this.bidLoadingUnits.contains(unitInfo);
        this.removeUnit(unitInfo);
        if (unitInfo.unitId != null) {
            this.adapterMap.remove(unitInfo.unitId);
        }
        if (result != null) {
            // The adapter is destroyed through SdkRegistry.post, so its teardown happens off this
            // lock.
            SdkRegistry.getInstance().post(new Runnable() {
                @Override
                public final void run() {
                    try {
                        if (result != null) {
                            result.destory();
                        }
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }
            });

            AdPlacement detail = result.getTrackingInfo();
            String unitId = detail.unitId;
            if (this.isLoaded(unitId)) {
                return;
            }
            this.AdException_LOAD_ALL_FAILED.notifyError(detail.unitId, detail.networkId, result.getNetworkName(), code);
            AdStatsHelper statsHelper = AdStatsHelper.getInstance();
            long currentTimeMillis = System.currentTimeMillis();
            statsHelper.failTimes.put(unitId, currentTimeMillis);
            long start = this.requestStartTimes.get(unitId);
            boolean removed = false;
            Runnable runnable = this.timeoutTasks.get(unitId);
            if (runnable != null) {
                SdkRegistry.getInstance().handler.removeCallbacks(runnable);
                this.timeoutTasks.remove(unitId);
                removed = true;
            }
            Runnable r = this.retryTimeoutTasks.get(unitId);
            if (r != null) {
                SdkRegistry.getInstance().handler.removeCallbacks(r);
                this.retryTimeoutTasks.remove(unitId);
                removed = true;
            }
            if (removed) {
                detail.timeoutStatus = 1;
            }
            // Marking loaded records that an outcome exists, so onTimeout and later callbacks skip
            // this unit.
            markUnit(unitId, detail, true);
            AdTracker.track(detail, "request_result", "fail", code.getCode());
            AdTracker.track(detail, 0, code, SystemClock.elapsedRealtime() - start);
        }

        // Requests made with the isBidding tracking flag pull no further units. They end the
        // session only if every list is empty and nothing has been reported yet.
        if (result != null && result.getTrackingInfo().isBidding) {
            if (allEmpty() && !impressionTracked) {
                this.finishLoad();
                return;
            }
            return;
        }

        if (fromBidding) {
            this.loadMore(1, this.bidRequestingUnits, this.bidLoadingUnits, true);
        } else {
            this.loadMore(1, this.requestingUnits, this.loadingUnits, false);
        }
    }

    /**
     * Returns null for -1, which disables the timer. The timer, under the instance monitor, does
     * nothing after the overall timeout. Otherwise it cancels and forgets both of the unit's
     * timers and pulls one unit on its side. With timeout 3000, the next waiting unit starts after
     * 3 s while this one stays in the loading list.
     */
    public final Runnable scheduleTimeout(final NetworkResponse.AdUnit adUnit, long timeout, final boolean bidding) {
        if (timeout == -1) {
            return null;
        }
        Runnable runnable = new Runnable() {
            @Override
            public final void run() {
                synchronized (AdLogging.this) {
                    if (timedOut) {
                        return;
                    }
                    Runnable r = timeoutTasks.get(adUnit.unitId);
                    Runnable retry = retryTimeoutTasks.get(adUnit.unitId);
                    if (r != null) {
                        SdkRegistry.getInstance().handler.removeCallbacks(r);
                    }
                    if (retry != null) {
                        SdkRegistry.getInstance().handler.removeCallbacks(retry);
                    }
                    timeoutTasks.remove(adUnit.unitId);
                    retryTimeoutTasks.remove(adUnit.unitId);
                    if (bidding) {
                        loadMore(1, bidRequestingUnits, bidLoadingUnits, true);
                    } else {
                        loadMore(1, requestingUnits, loadingUnits, false);
                    }
                }
            }
        };
        SdkRegistry.getInstance().handler.postDelayed(runnable, timeout);
        return runnable;
    }

    /**
     * True only for a unit recorded with the loaded flag; unknown units return false.
     */
    public final boolean isLoaded(String unitId) {
        if (unitResults.containsKey(unitId)) {
            AdEventListener l = unitResults.get(unitId);
            if (l != null && l.loaded) {
                return true;
            }
        }
        return false;
    }

    /**
     * Updates an existing record in place so that any holder of it sees the new state.
     */
    public final void markUnit(String unitId, AdPlacement result, boolean loaded) {
        AdEventListener l = unitResults.get(unitId);
        if (l == null) {
            l = new AdEventListener(result, loaded);
            unitResults.put(unitId, l);
        } else {
            l.detail = result;
            l.loaded = loaded;
        }
    }

    /**
     * Runs after both finishLoad and notifyLoaded, before tryFinish.
     */
    public abstract void onCleared();

    public abstract void onUnitReady(BaseAdAdapter result);

    /**
     * Called on success unless silentLoad is set.
     */
    public abstract void onFinished();

    /**
     * Receives the aggregated session error on failure unless silentLoad is set.
     */
    public abstract void onError(AdResult error);

    /**
     * Each adapter callback is handed to TaskExecutor, so session state is updated there and not
     * on the network's calling thread.
     */
    public final class LoadCallback implements AdBridgeListener {
        public BaseAdAdapter result;

        public LoadCallback(BaseAdAdapter result, byte unused) {
            this.result = result;
        }

        @Override
        public final void onAdLoaded(final BaseNetworkAdapter... units) {
            TaskExecutor.getInstance().execute(new Runnable() {
                @Override
                public final void run() {
                    onUnitLoaded(result, units != null ? Arrays.asList(units) : null);
                    if (result != null) {
                        result.releaseLoadResource();
                    }
                }
            });
        }

        @Override
        public final void onAdDataLoaded() {
            TaskExecutor.getInstance().execute(new Runnable() {
                @Override
                public final void run() {
                    recordLoadTime(result);
                }
            });
        }

        @Override
        public final void onAdLoadFailed(final String unitId, final String error) {
            TaskExecutor.getInstance().execute(new Runnable() {
                @Override
                public final void run() {
                    AdLogging.this.onUnitFailed(result, AdTracker.createError("4001", unitId, error));
                    if (result != null) {
                        result.releaseLoadResource();
                    }
                }
            });
        }
    }

    /**
     * Per-unit outcome record: loaded is true once the unit succeeded, failed or timed out, not
     * only on success.
     */
    public final class AdEventListener {
        public AdPlacement detail;
        public boolean loaded;

        public AdEventListener(AdPlacement result, boolean loaded) {
            this.detail = result;
            this.loaded = loaded;
        }
    }
}
