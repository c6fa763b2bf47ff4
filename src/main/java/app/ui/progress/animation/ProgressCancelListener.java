/*
 * When a progress animation is cancelled, this listener jumps the indicator straight to the target
 * value, redraws it and clears its animator reference.
 */
package app.ui.progress.animation;

import android.animation.Animator;

import com.belnevio.wifi.widget.circularprogressindicator.CircularProgressIndicator;

public class ProgressCancelListener extends SimpleAnimatorListener {
    public final CircularProgressIndicator indicator;
    public final double targetValue;

    public ProgressCancelListener(CircularProgressIndicator indicator, double targetValue) {
        this.indicator = indicator;
        this.targetValue = targetValue;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // The cast truncates toward zero, so 42.9 becomes 42.
        indicator.progress = (int) targetValue;
        indicator.invalidate();
        indicator.animator = null;
    }
}
