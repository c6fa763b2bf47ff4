/*
 * Moves from the splash screen to the main screen, reaching the activity through the loader and
 * permission-task chain, but only while the activity is neither paused nor finishing.
 */
package app.splashad;

import com.belnevio.wifi.screen.splash.SplashActivity;

public class SplashCheckTask implements Runnable {
    public final SplashAdLoader owner;

    public SplashCheckTask(SplashAdLoader owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        SplashActivity activity = owner.owner.presenter.activity.activity;
        if (!activity.paused && !activity.isFinishing()) {
            activity.goToMainActivity();
        }
    }
}
