/*
 * Performs a single battery read in doInBackground and calls the callback directly there, so the
 * callback runs on a background thread and has to post to the UI thread itself. An unknown key or
 * an unavailable broadcast means the callback is never called.
 */
package app.core.module.ad;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.BatteryManager;

/**
 * Reads one value of the sticky battery broadcast off the main thread and hands it to the
 * callback, on the pool thread: "temperature" in whole degrees Celsius, "level" in percent.
 */
public class BatteryCheckTask extends AsyncTask<Void, Void, Void> {

    public interface BatteryCallback {
        void onValue(int value);
    }

    private final Context context;
    private final String what;
    private final BatteryCallback callback;

    public BatteryCheckTask(Context context, String what, BatteryCallback callback) {
        // Only the application context is kept, so a task that outlives its activity does not hold
        // on to that activity.
        this.context = context.getApplicationContext();
        this.what = what;
        this.callback = callback;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        // Registering a null receiver just returns the last sticky battery broadcast, without
        // subscribing to updates.
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery == null) {
            return null;
        }
        if ("temperature".equals(what)) {
            // The broadcast gives tenths of a degree.
            callback.onValue(battery.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10);
        } else if ("level".equals(what)) {
            // Level over scale as a percent: level 90 with scale 200 gives 45. A missing scale
            // falls back to 100, and a missing level gives 0.
            callback.onValue(battery.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100
                    / battery.getIntExtra(BatteryManager.EXTRA_SCALE, 100));
        }
        return null;
    }
}
