/*
 * Reacts to the end of an animator by zeroing the junk view's size text, clearing its handler
 * queue and then calling the Stoppable; other events are ignored.
 */
package app.ui.animation;

import app.util.DensityUtils;
import app.ads.nativead.listener.Stoppable;

import android.animation.Animator;

import com.belnevio.wifi.widget.CleanJunkDoneView;

public class CleanJunkDoneAnimListener implements Animator.AnimatorListener {
    public final CleanJunkDoneView view;
    public final Stoppable stopListener;

    public CleanJunkDoneAnimListener(CleanJunkDoneView view, Stoppable stopListener) {
        this.view = view;
        this.stopListener = stopListener;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // These steps also run after a cancel, since Android follows onAnimationCancel with
        // onAnimationEnd; passing null clears every queued callback and message.
        DensityUtils.setFileSizeText(0, view.tvJunkSize, view.tyType);
        view.updateHandler.removeCallbacksAndMessages(null);
        this.stopListener.onStop();
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
