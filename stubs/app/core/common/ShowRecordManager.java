// Stand-in for TopOn's show-record store for capping and pacing (the TopOn SDK is not served by a registry):
// the record goes to the log, as no strategy here caps shows.
package app.core.common;

import app.ads.core.loader.CachedAd;

import android.content.Context;
import android.util.Log;

public class ShowRecordManager {
    public static final ShowRecordManager instance = new ShowRecordManager();

    public static ShowRecordManager getInstance() {
        return instance;
    }

    public void record(Context context, CachedAd ad) {
        Log.i("anythink_show", "placement " + ad.placementId + " shown " + ad.showCount + " time(s)");
    }
}
