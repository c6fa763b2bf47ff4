// Stand-in for TopOn's TrackingHelper / ErrorCode (the TopOn SDK is not served by a registry): the SDK's
// trace records go to the log (there is no tracking server here), and errors are built from their codes.
package ads.common.report.util;

import ad.bridge.AdResult;
import ads.bid.core.strategy.NetworkResponse;
import app.ads.core.base.BaseAdAdapter;
import ads.bid.loader.AdPlacement;

import android.content.Context;
import android.util.Log;

import java.util.List;

import org.json.JSONObject;

public class AdTracker {
    public static final String TAG = "anythink_track";

    public static void track(AdPlacement info, String action, String result, String msg) {
        Log.i(TAG, action + " " + result + " " + msg + " placement=" + (info == null ? null : info.placementId)
                + " request=" + (info == null ? null : info.requestId));
    }

    public static AdResult createError(String code, String desc, String platformDesc) {
        return new AdResult(code, desc, platformDesc);
    }

    /** A show id ends with the time of the show. */
    public static String createShowId(String requestId, String adSourceId, long time) {
        return requestId + "_" + adSourceId + "_" + time;
    }

    public static void reportShowExtra(Context context, AdPlacement info) {
        Log.i(TAG, "show " + info.showId + " extra=" + info.showExtra);
    }

    /** The record of one load session. */
    public static AdPlacement track(String requestId, String placementId, String extra, NetworkResponse strategy,
            String requestTag, String strategyExtra, boolean bidding, int format) {
        // Only the request id, placement id, extra and bidding flag are set here; the strategy,
        // both tag strings and the format are ignored, unlike TopOn's tracking helper, which fills
        // the record's strategy and format fields from them.
        AdPlacement info = new AdPlacement();
        info.requestId = requestId;
        info.placementId = placementId;
        info.extra = extra;
        info.isBidding = bidding;
        return info;
    }

    /** The record of one ad source's request. */
    public static void track(AdPlacement info, NetworkResponse.AdUnit unit, int index) {
        info.unitId = unit.unitId;
        info.networkId = unit.networkId;
        info.networkName = unit.networkName;
        info.requestIndex = index;
    }

    public static void track(BaseAdAdapter adapter, AdPlacement info, NetworkResponse.AdUnit unit, int index) {
        track(info, unit, index);
        info.networkName = adapter.getNetworkName();
        adapter.setTrackingInfo(info);
        adapter.setmUnitgroupInfo(unit);
    }

    /** Queues an ad source by price, highest first. */
    public static void track(List<NetworkResponse.AdUnit> queue, NetworkResponse.AdUnit unit) {
        int i = 0;
        while (i < queue.size() && queue.get(i).price >= unit.price) {
            i++;
        }
        queue.add(i, unit);
    }

    public static void track(AdPlacement info, AdResult error) {
        track(info, "error", error.getCode(), error.getMessage());
    }

    public static void track(AdPlacement info, int success, AdResult error, long elapsed) {
        track(info, "load_result", String.valueOf(success), elapsed + " ms " + (error == null ? "" : error.getMessage()));
    }

    public static void track(AdPlacement info) {
        track(info, "data_loaded", "success", info.duration + " ms");
    }

    public static void track(AdPlacement info, boolean shown) {
        track(info, "show_state", String.valueOf(shown), "");
    }

    public static void track(String requestId, String placementId, NetworkResponse strategy, String bidResults) {
        Log.i(TAG, "bid results request=" + requestId + " placement=" + placementId + " " + bidResults);
    }

    /** The request info some networks take with their load. */
    public static Object track(Context context, String requestId, String placementId, int format, int requestCount) {
        JSONObject info = new JSONObject();
        try {
            info.put("request_id", requestId).put("placement_id", placementId).put("format", format).put("count", requestCount);
        } catch (Exception e) {
            // keys and values are never null here
        }
        return info;
    }

    public static void trackReceive(AdPlacement info, NetworkResponse strategy) {
        track(info, "strategy", "success", "format " + strategy.format);
    }

    public static String formatAdType(String format) {
        switch (format) {
            case "0": return "native";
            case "1": return "rewarded_video";
            case "2": return "banner";
            case "3": return "interstitial";
            case "4": return "splash";
            default: return format;
        }
    }

    public static void logEvent(String tag, String message, boolean error) {
        if (error) {
            Log.e(tag, message);
        } else {
            Log.i(tag, message);
        }
    }
}
