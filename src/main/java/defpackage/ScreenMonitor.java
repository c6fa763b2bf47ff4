/*
 * A lazily made singleton, bound to LitePal's application context, pushes screen state to its
 * callbacks in two ways. A broadcast receiver forwards each screen-on or screen-off event, and a
 * main-thread runnable polls PowerManager.isInteractive at once and then every minute. Both paths
 * walk a copy of the shared callback list, so a callback may add another while it is being
 * notified without breaking the loop. Callbacks can only be added here.
 */
package defpackage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;

import org.litepal.LitePalApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells its callbacks when the screen turns on or off, and once a minute whether it is on.
 */
public class ScreenMonitor {
    public static ScreenMonitor instance;
    public final List<Callback> callbacks = new ArrayList<>();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Context context;

    public interface Callback {
        void onScreenMonitorTimer(boolean screenOn);

        void onScreenStatusChanged(boolean on);
    }

    public static ScreenMonitor getInstance() {
        if (instance == null) {
            instance = new ScreenMonitor(LitePalApplication.getContext());
        }
        return instance;
    }

    public ScreenMonitor(Context context) {
        this.context = context;
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The filter admits only screen-on and screen-off, so any action other than
                // screen-on is screen-off and maps to false.
                boolean on = Intent.ACTION_SCREEN_ON.equals(intent.getAction());
                for (Callback callback : new ArrayList<>(callbacks)) {
                    callback.onScreenStatusChanged(on);
                }
            }
        }, filter);
        // The first poll runs on the next main-looper turn, not after a minute. Each run then
        // re-posts itself 60,000 ms later, so the timer keeps going once started.
        handler.post(new Runnable() {
            @Override
            public void run() {
                boolean screenOn = ((PowerManager) ScreenMonitor.this.context.getSystemService(Context.POWER_SERVICE)).isInteractive();
                for (Callback callback : new ArrayList<>(callbacks)) {
                    callback.onScreenMonitorTimer(screenOn);
                }
                handler.postDelayed(this, 60 * 1000L);
            }
        });
    }

    /**
     * Duplicate adds are ignored, so each callback is notified once per event.
     */
    public void addCallback(Callback callback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }
}
