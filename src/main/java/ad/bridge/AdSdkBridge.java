/*
 * Channel and sub-channel values are checked by AdTracker before they are stored on SdkRegistry,
 * and each stored value is also copied into the registry's networkInfo map so the field and the
 * map agree. Initialization hands the app id and key to SdkRegistry and then queues an init report
 * on TaskExecutor; tracking setup is queued on the same executor. The GDPR level is kept on
 * AppProvider and recorded as a tracking event. Log output depends on the flag held by
 * SdkRegistry.
 */
package ad.bridge;

import ad.core.sdk.loader.BidLoader;
import ads.bid.loader.SdkRegistry;
import ad.core.sdk.loader.registry.AppProvider;
import ad.core.sdk.loader.registry.BidConstants;
import ad.core.sdk.loader.registry.InitTask;
import ads.bid.core.loader.util.TaskExecutor;

import ad.base.util.helper.AdTracker;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import java.util.Map;

import org.json.JSONObject;

/**
 * Static entry points that write into the shared SdkRegistry and AppProvider singletons. A value that
 * fails validation is ignored rather than rejected with an error.
 */
public class AdSdkBridge {
    /**
     * Writes both the field and the "sub_channel" map entry; an invalid value leaves both as they
     * were.
     */
    public static void setSubChannel(String subChannel) {
        if (AdTracker.isValidSubChannel(subChannel)) {
            SdkRegistry instance = SdkRegistry.getInstance();
            instance.subChannel = subChannel;
            instance.networkInfo.put("sub_channel", subChannel);
        }
    }

    /**
     * Runs the full init with no callback object.
     */
    public static void init(Context context, String appId, String appKey) {
        init(context, appId, appKey, null);
    }

    /**
     * Being synchronized, concurrent calls run one at a time. A null context logs, reports through
     * the optional activityStack and returns without touching the registry. If the registry's init
     * throws, the Exception or Error is swallowed and neither onSuccess nor onFailure is called.
     */
    @Deprecated
    public static synchronized void init(Context context, String appId, String appKey, ActivityStack activityStack) {
        try {
            if (context == null) {
                if (activityStack != null) {
                    activityStack.onFailure("init: Context is null!");
                }
                Log.e(BidConstants.TAG, "init: Context is null!");
                return;
            }
            SdkRegistry.getInstance().init(context, appId, appKey);
            if (activityStack != null) {
                activityStack.onSuccess();
            }
            // reportInit runs later on TaskExecutor, after onSuccess has already fired.
            TaskExecutor.getInstance().execute(new Runnable() {
                @Override
                public final void run() {
                    BidLoader.getInstance().reportInit();
                }
            });
        } catch (Exception e) {
            return;
        } catch (Error e) {
            return;
        }
    }

    /**
     * Same rule as setSubChannel: field and "channel" entry change together, or not at all.
     */
    public static void setChannel(String channel) {
        if (AdTracker.isValidChannel(channel)) {
            SdkRegistry instance = SdkRegistry.getInstance();
            instance.channel = channel;
            instance.networkInfo.put("channel", channel);
        }
    }

    /**
     * Replaces networkInfo with the given map instead of merging into it. An invalid channel or
     * sub-channel clears the field and also removes that key from the caller's own map. For
     * example, {"channel": x, "foo": 1} with x rejected leaves channel null and networkInfo as
     * {"foo": 1}.
     */
    public static void setNetworkInfo(Map<String, Object> map) {
        SdkRegistry instance = SdkRegistry.getInstance();
        if (instance != null) {
            String str = "";
            if (map != null && map.containsKey("channel")) {
                Object obj = map.get("channel");
                // A null value for the key is validated as the empty string.
                String channelValue = "";
                if (obj != null) {
                    channelValue = obj.toString();
                }
                instance.channel = channelValue;
                if (!AdTracker.isValidChannel(channelValue)) {
                    instance.channel = null;
                    map.remove("channel");
                }
            }
            if (map != null && map.containsKey("sub_channel")) {
                Object obj2 = map.get("sub_channel");
                if (obj2 != null) {
                    str = obj2.toString();
                }
                instance.subChannel = str;
                if (!AdTracker.isValidSubChannel(str)) {
                    instance.subChannel = null;
                    map.remove("sub_channel");
                }
            }
            // Clearing first means keys from an earlier call do not survive into the new map.
            instance.networkInfo.clear();
            if (map != null) {
                instance.networkInfo.putAll(map);
            }
            // A channel stored earlier is added back even when the new map has no "channel" key,
            // so it outlives a replacement map.
            if (!TextUtils.isEmpty(instance.channel)) {
                instance.networkInfo.put("channel", instance.channel);
            }
            if (!TextUtils.isEmpty(instance.subChannel)) {
                instance.networkInfo.put("sub_channel", instance.subChannel);
                return;
            }
            return;
        }
        throw null;
    }

    /**
     * A null map is ignored, so this method cannot clear the entry for a placement.
     */
    public static void setPlacementInfo(String placementId, Map<String, Object> map) {
        SdkRegistry instance = SdkRegistry.getInstance();
        if (instance != null) {
            if (map != null) {
                instance.placementInfo.put(placementId, map);
            }
        } else {
            throw null;
        }
    }

    /**
     * Only 0 and 1 are accepted; a level such as 2 is logged and leaves gdprLevel unchanged. The
     * tracking call uses AppProvider's context, not the one passed in.
     */
    public static void setGdprUploadDataLevel(Context context, int level) {
        if (context == null) {
            Log.e(BidConstants.TAG, "setGDPRUploadDataLevel: context should not be null");
        } else if (level == 0 || level == 1) {
            AppProvider instance = AppProvider.getInstance(context);
            instance.gdprLevel = level;
            AdTracker.track(instance.context, BidConstants.TRACKING_CATEGORY, "UPLOAD_DATA_LEVEL", level);
        } else {
            Log.e(BidConstants.TAG, "GDPR level setting error!!! Level must be PERSONALIZED or NONPERSONALIZED.");
        }
    }

    public static void setLogEnabled(boolean flag) {
        SdkRegistry.getInstance().logEnabled = flag;
    }

    public static boolean isLogEnabled() {
        return SdkRegistry.getInstance().isLogEnabled();
    }

    /**
     * Tracking init is posted to TaskExecutor, not run on the caller's thread.
     */
    public static void initTracking(Context context) {
        SdkRegistry instance = SdkRegistry.getInstance();
        if (instance != null) {
            TaskExecutor.getInstance().execute(new InitTask(instance, context));
        } else {
            throw null;
        }
    }

    /**
     * Does nothing while logging is off. Otherwise the five strings become one JSON line under the
     * network tag, and any failure while building it is dropped.
     */
    public static void logEvent(String str, String str2, String str3, String str4, String str5) {
        if (isLogEnabled()) {
            try {
                JSONObject jSONObject = new JSONObject();
                jSONObject.put("placementId", str);
                jSONObject.put("adtype", str2);
                jSONObject.put("api", str3);
                jSONObject.put("result", str4);
                jSONObject.put("reason", str5);
                Log.i(BidConstants.TAG + "_network", jSONObject.toString());
            } catch (Throwable th) {
            }
        }
    }

    /**
     * Shows a signal-strength icon (home header and WiFi list rows).
     */
    public static void setSignalIcon(ImageView imageView, int resId) {
        imageView.setImageResource(resId);
    }
}
