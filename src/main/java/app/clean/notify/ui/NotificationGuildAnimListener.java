/*
 * Runs the second stage of the notification clean guide animation. When the first animation ends,
 * it waits 200 ms and then starts the seven star animators built by the activity: three with no
 * delay and four with 800. The start, cancel and repeat callbacks do nothing.
 */
package app.clean.notify.ui;

import android.animation.Animator;

import app.util.HandlerHolder;

import com.belnevio.wifi.screen.cleanNotification.NotificationCleanGuildActivity;

public class NotificationGuildAnimListener implements Animator.AnimatorListener {
    public final NotificationCleanGuildActivity activity;

    public NotificationGuildAnimListener(NotificationCleanGuildActivity cleanGuildActivity) {
        this.activity = cleanGuildActivity;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (activity.isFinishing()) {
            return;
        }
        // Start the star animations shortly after, the second row delayed
        HandlerHolder.postDelayed(new Runnable() {
            @Override
            public void run() {
                // This is checked again because the activity may begin finishing during the 200 ms
                // wait.
                if (!activity.isFinishing()) {
                    activity.createAnimator(activity.mIvStart00, 0).start();
                    activity.createAnimator(activity.mIvStart01, 0).start();
                    activity.createAnimator(activity.mIvStart02, 0).start();
                    // With 800 as the delay argument, these four stars start later than the first
                    // three.
                    activity.createAnimator(activity.mIvStart10, 800).start();
                    activity.createAnimator(activity.mIvStart11, 800).start();
                    activity.createAnimator(activity.mIvStart12, 800).start();
                    activity.createAnimator(activity.mIvStart13, 800).start();
                }
            }
        }, 200);
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
