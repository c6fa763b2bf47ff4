/*
 * When an animator ends, this listener turns off the RotateLoading view's spinning flag and then
 * starts a separate set that scales the view on both axes; start, cancel and repeat events are
 * ignored.
 */
package app.ui.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.animation.LinearInterpolator;

import com.belnevio.wifi.widget.RotateLoading;

/** Stops the spinning and scales the loading view back in once the animation ends. */
public class LoadingScaleListener implements Animator.AnimatorListener {
    public final RotateLoading loading;

    public LoadingScaleListener(RotateLoading loading) {
        this.loading = loading;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        loading.spinning = false;
        // Requests a redraw right after the flag changes, before the scale-in set starts.
        loading.invalidate();
        ObjectAnimator objectAnimatorX = ObjectAnimator.ofFloat(loading, "scaleX", 0f, 1f);
        ObjectAnimator objectAnimatorY = ObjectAnimator.ofFloat(loading, "scaleY", 0f, 1f);
        objectAnimatorX.setDuration(300);
        objectAnimatorX.setInterpolator(new LinearInterpolator());
        objectAnimatorY.setDuration(300);
        objectAnimatorY.setInterpolator(new LinearInterpolator());
        AnimatorSet animatorSet = new AnimatorSet();
        // Both axes use a duration of 300 and a linear interpolator and play together, so the view
        // grows evenly from 0 to 1.
        animatorSet.playTogether(objectAnimatorX, objectAnimatorY);
        animatorSet.start();
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
