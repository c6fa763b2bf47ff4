/*
 * Meant for a colour animator, such as one from ValueAnimator.ofArgb. Each frame sets the
 * background directly, which turns any other background into a plain colour.
 */
package app.util;

import android.animation.ValueAnimator;
import android.view.View;

/**
 * Paints the view's background with each colour the animator produces.
 */
public class ViewColorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final View view;

    public ViewColorUpdateListener(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animated value must be an Integer ARGB colour; any other type throws
        // ClassCastException.
        view.setBackgroundColor((Integer) animation.getAnimatedValue());
    }
}
