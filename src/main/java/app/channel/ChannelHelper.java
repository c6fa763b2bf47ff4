package app.channel;

import app.common.text.helper.CommonUtils;
import app.lib.analytics.tracker.EventTracker;
import app.log.LogUtils;
import app.util.DensityUtils;

import android.text.TextUtils;

import org.litepal.LitePalApplication;

/**
 * Channel checks built on the id from getChannel; each check builds the id again and logs it.
 */
public class ChannelHelper {

    public static  boolean enabled = true;

    public static boolean isEV2() {
        String channel = getChannel();
        return channel.contains("EV2");
    }


    /**
     * Matches a prefix, so a suffix added after the base id does not stop the match.
     */
    public static boolean isWlk2() {
        String channel = getChannel();
        return channel.startsWith("wlk-2");
    }

    public static boolean isSite() {
        String channel = getChannel();
        return channel.contains("site");
    }

    public static boolean isEV3() {
        String channel = getChannel();
        return channel.contains("EV3");
    }

    /**
     * The default channel (also the fallback when the APK carries none) asks for privacy consent
     * before the SDKs start.
     */
    public static boolean requiresPrivacyConsent() {
        return isWlk2();
    }

    public static boolean isMainChannel() {
        return isWlk2();
    }

    public static boolean channelChecked;

    public static boolean isChannelChecked() {
        return channelChecked;
    }

    /**
     * Builds and logs the channel id once before a channel-specific placement is used.
     */
    public static void checkChannel() {
        getChannel();
        channelChecked = true;
    }

    public static String getChannel() {
        // base channel
        String channel = EventTracker.getBaseChannel(LitePalApplication.getContext());
        // With no base id it falls back to "wlk-2-3", so isWlk2 is then true.
        if (TextUtils.isEmpty(channel)) {
            channel = "wlk-2-3";
        }

        // optional suffix appended to the channel
        String abTest = DensityUtils.getAbTestType();
        if (!TextUtils.isEmpty(abTest)) {
            channel = CommonUtils.join(channel, "_", abTest);
        }

        LogUtils.info("CHANNEL", "Channel id is " + channel);
        return channel;
    }

}
