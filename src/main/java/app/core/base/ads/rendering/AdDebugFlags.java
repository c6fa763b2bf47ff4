/*
 * Holds one mutable static flag, which is false until something sets it.
 */
package app.core.base.ads.rendering;

/**
 * Debug switch of the ad rendering code, copied from ChannelHelper.enabled at start.
 */
public class AdDebugFlags {
    public static boolean debugEnabled;
}
