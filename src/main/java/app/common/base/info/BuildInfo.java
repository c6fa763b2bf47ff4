/*
 * Supplies the version suffix by returning ChannelHelper's channel string unchanged.
 */
package app.common.base.info;

import app.channel.ChannelHelper;

/**
 * What the about page shows after the version name: the channel this build was packed for.
 */
public class BuildInfo {

    public static String getVersionSuffix() {
        return ChannelHelper.getChannel();
    }
}
