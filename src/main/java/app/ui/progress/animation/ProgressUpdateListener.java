/*
 * Moves a circular progress indicator along an animation. Each frame copies the animator's "angle"
 * value into the indicator's progress field and asks for a redraw.
 */
package app.ui.progress.animation;

import android.animation.ValueAnimator;

import com.belnevio.wifi.widget.circularprogressindicator.CircularProgressIndicator;

public class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final CircularProgressIndicator indicator;

    public ProgressUpdateListener(CircularProgressIndicator indicator) {
        this.indicator = indicator;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {

        // The animator must carry an Integer property named "angle"; any other boxed type fails
        // the cast.
        indicator.progress = (int) animation.getAnimatedValue("angle");

        // Writing the field alone does not repaint the view, so every frame invalidates it.
        indicator.invalidate();

    }
}
