/*
 * Declares three operations an implementation supplies: handling a click with a completion
 * callback, setting up device info from a Context, and adding request data to a JSONObject.
 */
package ad.bridge;

import android.content.Context;

import com.anythink.core.common.d.h;
import com.anythink.core.common.d.i;

import ad.core.sdk.request.EventTracker;

import org.json.JSONObject;

public interface AdPlatformBridge {

	void handleOfferClick(Context context, i offer, h placement,
						  String adSource, String requestId, Runnable callback);

	void initDeviceInfo(Context context);

	void fillRequestData(JSONObject json, EventTracker tracker);
}
