/*
 * Draws a gray full circle, then a blue arc that starts at twelve o'clock and sweeps clockwise by
 * progress times 3.6 degrees, then the formatted progress value centred in the ring. setProgress
 * cancels any running animation and starts a new ValueAnimator from the current progress to the
 * target. Updates and cancellation are handled by the two listener classes.
 */
package com.belnevio.wifi.widget.circularprogressindicator;

import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import app.ui.progress.animation.DefaultValueFormatter;
import app.ui.progress.animation.ProgressUpdateListener;
import app.ui.progress.animation.ProgressCancelListener;

/**
 * A ring that fills to the progress (0-100), animated, with the value as text in the middle.
 */
public class CircularProgressIndicator extends View {
    public interface ValueFormatter {
        String format(double value);
    }

    public int progress;
    public ValueAnimator animator;
    public ValueFormatter formatter = new DefaultValueFormatter();
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircularProgressIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(12f);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(48f);
    }

    public void setProgress(double value) {
        if (animator != null) animator.cancel();
        // The target is truncated to an int, so 42.9 animates toward 42.
        animator = ValueAnimator.ofPropertyValuesHolder(PropertyValuesHolder.ofInt("angle", progress, (int) value));
        animator.addUpdateListener(new ProgressUpdateListener(this));
        animator.addListener(new ProgressCancelListener(this, value));
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = paint.getStrokeWidth();
        // Insetting by the full stroke width keeps the stroke, which is centred on the path,
        // inside the view's bounds.
        RectF ring = new RectF(inset, inset, getWidth() - inset, getHeight() - inset);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.LTGRAY);
        canvas.drawArc(ring, 0, 360, false, paint);
        paint.setColor(Color.rgb(0x3D, 0x7B, 0xF7));
        // For progress 25, the sweep is 90 degrees starting from -90, which fills a quarter of the
        // ring up to three o'clock.
        canvas.drawArc(ring, -90, progress * 3.6f, false, paint);
        paint.setStyle(Paint.Style.FILL);
        // Subtracting half of ascent plus descent centres the glyphs vertically instead of placing
        // the baseline at the middle.
        canvas.drawText(formatter.format(progress), getWidth() / 2f, getHeight() / 2f - (paint.ascent() + paint.descent()) / 2, paint);
    }
}
