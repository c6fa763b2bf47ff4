// Stand-in for the in-house wolike ads library's com.wolike.ads.intent.ActivityUtils (not served by a registry):
// starts an activity from any context (the callers' intents carry FLAG_ACTIVITY_NEW_TASK).
package com.wolike.ads.intent;

import android.content.Context;
import android.content.Intent;

public class ActivityUtils {
    public static void hookJumpActivity(Context context, Intent intent) {
        context.startActivity(intent);
    }
}
