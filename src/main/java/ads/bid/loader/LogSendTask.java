/*
 * Records one tracking entry built from values captured at construction plus details of an
 * AdPlacement. run copies the placement's fields and the constructor values into a LogEntry,
 * turning numbers and the boolean into strings. It derives a tag flag and a wifi flag, adds the
 * ids list from the AdConfig for the placement, then passes the entry to AdStatsHelper.track.
 * Constructor arguments land in fields by position rather than by matching names, e.g. the height
 * argument is stored in code and written out as entry.sign.
 */
package ads.bid.loader;

import ads.base.common.stats.AdStatsHelper;
import ads.bid.sdk.adListener.AdConfig;
import ads.bid.sdk.adListener.AdConfigManager;
import ads.bid.loader.SdkRegistry;

import android.text.TextUtils;

public final class LogSendTask implements Runnable {

    /**
     * Placement whose fields run reads, so it must be non-null by the time run executes.
     */
    public final AdPlacement debug;
    public final boolean destroyed;
    public final int rendering;
    public final int mraidEventListener;
    public final String extra;
    public final int code;
    public final String rewardData;
    public final String tag;
    public final String channel;
    public final boolean wifiOnly;
    public final String sign;

    public LogSendTask(
            AdPlacement adPlacement, boolean destroyed, int rendering,
            int mraidEventListener, String switcher, int height,
            String width, String orientation, String direction,
            boolean wifiOnly, String sign
    ) {
        this.debug = adPlacement;
        this.destroyed = destroyed;
        this.rendering = rendering;
        this.mraidEventListener = mraidEventListener;
        this.extra = switcher;
        this.code = height;
        this.rewardData = width;
        this.tag = orientation;
        this.channel = direction;
        this.wifiOnly = wifiOnly;
        this.sign = sign;
    }

    @Override
    public final void run() {
        LogEntry entry = new LogEntry();
        entry.appId = "1004632";
        entry.adId = this.debug.adId;
        entry.placementId = this.debug.placementId;
        entry.code = String.valueOf(this.debug.code);
        entry.channel = String.valueOf(this.debug.channel);
        entry.extra = String.valueOf(this.debug.extra);
        // The destroyed flag is written as "1" when true and "0" when false.
        entry.debug = this.destroyed ? "1" : "0";
        entry.logCount = String.valueOf(this.rendering);
        entry.logType = String.valueOf(this.mraidEventListener);
        entry.extraInfo = this.extra;
        entry.sign = String.valueOf(this.code);
        entry.filePath = this.rewardData;
        entry.tag = this.tag;
        entry.currentTag = this.channel;
        // The tag flag is "0" when currentTag matches the placement's adId; TextUtils.equals
        // counts two nulls as equal, so that case also yields "0".
        if (TextUtils.equals(entry.currentTag, this.debug.adId)) {
            entry.tagFlag = "0";
        } else {
            entry.tagFlag = "1";
        }

        if (this.wifiOnly) {
            entry.wifiFlag = "1";
        } else {
            entry.wifiFlag = "0";
        }

        entry.signValue = this.sign;
        // The config is looked up by placement id; a missing config yields an empty ids string
        // rather than null.
        AdConfig config = AdConfigManager.getInstance(SdkRegistry.getInstance().context).getConfig(this.debug.placementId);
        String ids;

        if (config != null) {
            ids = config.ids;
        } else {
            ids = "";
        }

        entry.ids = ids;
        entry.placement = this.debug.placement;

        AdStatsHelper.track(entry);
    }
}
