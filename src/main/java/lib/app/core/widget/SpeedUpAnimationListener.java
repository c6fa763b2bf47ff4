/*
 * Adapts an Animator end event to an AnimationEndCallback. Only onAnimationEnd is overridden, so
 * start, cancel and repeat fall through to the adapter's empty methods.
 */
package lib.app.core.widget;

import lib.app.core.common.callback.AnimationEndCallback;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.belnevio.wifi.widget.WelraVikView;

/**
 * Listens to the speed-up animation of a WelraVikView and calls the callback when it ends.
 */
public class SpeedUpAnimationListener extends AnimatorListenerAdapter {
    public final AnimationEndCallback callback;

    public SpeedUpAnimationListener(WelraVikView view, AnimationEndCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Android's Animator also calls onAnimationEnd after a cancel, so the callback runs then
        // too.
        callback.onAnimationEnd();
    }
}
