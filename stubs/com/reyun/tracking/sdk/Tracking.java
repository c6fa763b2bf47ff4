// Stand-in for the Reyun TrackingIO SDK's com.reyun.tracking.sdk.Tracking (not served by a registry):
// its calls report to Reyun's servers, which the stand-in leaves out.
package com.reyun.tracking.sdk;

import android.content.Context;

public class Tracking {
    public static void setEvent(String event) {
    }

    public static void setDebugMode(boolean debug) {
    }

    public static void initWithKeyAndChannelId(Context context, String appKey, String channelId) {
    }
}
