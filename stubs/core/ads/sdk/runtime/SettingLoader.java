// Stand-in for TopOn's placement-setting loader (PlaceStrategyLoader; the TopOn SDK is not served by a
// registry): the request goes to TopOn's strategy server, which this build does not reach, so it fails.
package core.ads.sdk.runtime;

import ads.common.report.util.AdTracker;
import core.ads.sdk.runtime.settings.AdLoadHandler;

import android.content.Context;

public class SettingLoader {
    public static class AdLoader {
        public final String placementId;

        /**
         * Only placementId is kept; the context, keys, tag and extra are ignored.
         */
        public AdLoader(Context context, String appId, String appKey, String placementId, String settingTag, Object extra) {
            this.placementId = placementId;
        }

        public void execute(int requestCode, AdLoadHandler handler) {
            handler.reportFailure(AdTracker.createError("3001", "", "No strategy server for placement " + placementId));
        }
    }
}
