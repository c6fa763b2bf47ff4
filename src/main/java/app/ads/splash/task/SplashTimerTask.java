/*
 * Runnable that starts a splash load. It settles the timeout, schedules the holder's timer task
 * for that delay, and asks the adapter to prepare the load with the same holder and time.
 */
package app.ads.splash.task;

import android.app.Activity;

import app.ads.core.net.NetworkHelper;
import app.common.server.control.ControlParser;

import java.util.Timer;

public final class SplashTimerTask implements Runnable {

    public final SplashAd splashAd;

    public SplashTimerTask(SplashAd out) {
        splashAd = out;
    }

    @Override
    public final void run() {
        // 检查是否有超时设置，如果没有，则设置默认值
        int time = splashAd.timeout;
        if (time <= 0) {
            long serverTimeout = ControlParser.parse(NetworkHelper.getServerControl(splashAd.appContext)).splashTimeout;
            // A caller timeout of 0 with a server value of 0 gives 5000 ms, while a server value
            // of 3000 gives 3000.
            time = (serverTimeout == 0 ? 5000 : (int) serverTimeout);
        }

        Activity actor = (splashAd.activityRef == null ? null : splashAd.activityRef.get());
        // 新建计时holder，用Timer计时
        final SplashTimerHolder holder = new SplashTimerHolder(SplashTimerTask.this);
        if (null == holder.timer) {
            holder.timer = new Timer();
        }
        holder.timer.schedule(holder.timerTask, time);

        // Uses the activity while it is still reachable, otherwise the application context.
        splashAd.adapter.prepareLoad((actor == null ? splashAd.appContext : actor), splashAd.adParams, holder, time);
    }
}
