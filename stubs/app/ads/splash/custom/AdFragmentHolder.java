// Stand-in for the load listener TopOn's ATSplashAd gives each splash load (the TopOn SDK is not served by a
// registry): the first result of the load reaches the SplashAd's listener, and the fetch timer fails the
// load with "2001" when nothing came in time.
package app.ads.splash.custom;

import ad.bridge.AdResult;
import ads.bid.loader.SdkRegistry;
import ads.common.report.util.AdTracker;
import app.ads.splash.task.SplashDismissTask;
import app.ads.splash.task.SplashListener;
import app.ads.splash.task.SplashTimerHolder;

import java.util.Timer;
import java.util.TimerTask;

public abstract class AdFragmentHolder {
    public String requestId;
    public Timer timer;
    public boolean done;
    public TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
            report(AdTracker.createError("2001", "", "Splash FetchAd Timeout."));
        }
    };

    public void onAdLoaded() {
        if (finish()) {
            final SplashListener listener = ((SplashTimerHolder) this).outer.splashAd.listener;
            if (listener != null) {
                SdkRegistry.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onAdLoaded();
                    }
                });
            }
        }
    }

    public void report(AdResult error) {
        if (finish()) {
            SdkRegistry.getInstance().post(new SplashDismissTask((SplashTimerHolder) this, error));
        }
    }

    public synchronized boolean finish() {
        if (done) {
            return false;
        }
        done = true;
        if (timer != null) {
            timer.cancel();
        }
        return true;
    }
}
