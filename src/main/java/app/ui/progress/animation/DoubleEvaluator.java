/*
 * Linearly interpolates between two boxed Double animation endpoints, serving as a ValueAnimator
 * evaluator that is constructed with a circular progress indicator.
 */
package app.ui.progress.animation;

import android.animation.TypeEvaluator;

import com.belnevio.wifi.widget.circularprogressindicator.CircularProgressIndicator;

public class DoubleEvaluator implements TypeEvaluator {

    public final CircularProgressIndicator indicator;

    public DoubleEvaluator(CircularProgressIndicator indicator) {
        this.indicator = indicator;
    }

    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        double start = (Double) startValue;
        double end = (Double) endValue;
        // For example, fraction 0.25 from 0.0 to 80.0 gives 0.0 + 0.25 × 80.0 = 20.0.
        return new Double(start + fraction * (end - start));
    }
}
