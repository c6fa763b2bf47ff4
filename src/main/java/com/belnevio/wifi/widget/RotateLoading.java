/*
 * Draws a spinner of two arcs on opposite sides of a ring, with a translucent shadow copy drawn
 * under them, or a centred check bitmap while not spinning. init reads colour, stroke, offset and
 * speed, and onSizeChanged turns the size into the two rectangles that onDraw needs. show scales
 * the view in and sets spinning. Each spinning frame then rotates the arcs, grows or shrinks their
 * sweep, and calls invalidate to schedule the next frame. hide scales the view out and hands the
 * end of the animation to a listener.
 */
package com.belnevio.wifi.widget;

import app.ui.animation.LoadingScaleListener;
import app.ui.animation.RotateLoadingLayoutListener;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;

import com.belnevio.wifi.R;

/**
 * Custom Progress View
 */
public class RotateLoading extends View {

    public Paint arcPaint;
    public int strokeWidth;
    public int loadingColor;
    /**
     * outerRect holds the coloured arcs. innerRect is the same size but shifted by ringOffset and
     * holds the shadow arcs.
     */
    public RectF outerRect;
    public RectF innerRect;
    public int viewWidth;
    public int viewHeight;
    /**
     * Current arc length in degrees; onDraw moves it between about 10 and 160.
     */
    public float sweepAngle;

    public int speed;

    public int startAngle = 10;
    /**
     * The second arc starts 180 degrees after the first, so the two arcs stay on opposite sides as
     * both advance by speed.
     */
    public int secondStartAngle = 190;

    /**
     * Amount the sweep changes per frame while growing; shrinking uses twice this amount.
     */
    public float sweepStep;
    public boolean growing = true;

    /**
     * Pixel distance that the shadow ring is shifted right and down from the coloured ring.
     */
    public int ringOffset;

    public boolean spinning = false;

    public Bitmap checkBitmap;
    public Paint bitmapPaint;

    public RotateLoading(Context context) {
        super(context);
        init(context, null);
    }

    public RotateLoading(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context, attrs);
    }

    public RotateLoading(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public final void init(Context context, AttributeSet attrs) {

        getViewTreeObserver().addOnGlobalLayoutListener(new RotateLoadingLayoutListener(this));

        loadingColor = Color.parseColor("#1bd970");
        strokeWidth = dpToPx(context, 1);
        // Without attributes this is 2dp converted to pixels.
        ringOffset = dpToPx(getContext(), 2);
        speed = 10;

        // 根据布局文件是否进行参数修改
        if (attrs != null) {
            /**
             * attr文件夹value资源下自定义的RotateLoading
             * 通过TypedArray 对自定义RotateLoading 下的属性(变量)进行初始化
             * */
            // 拿到TypedArray 实例 t ，并初始化各个变量，最后利用 t.recycle(); 进行内存优化
            TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.RotateLoading);

            loadingColor = t.getColor(R.styleable.RotateLoading_loading_color, loadingColor);
            strokeWidth = t.getDimensionPixelSize(R.styleable.RotateLoading_loading_width, dpToPx(context, 1));
            // From attributes the offset is read as a plain integer and used as pixels without dp
            // scaling, defaulting to 2.
            ringOffset = t.getInt(R.styleable.RotateLoading_shadow_position, 2);
            speed = t.getInt(R.styleable.RotateLoading_loading_speed, 10);

            t.recycle();
        }

        // Integer division: a speed of 10 gives 2, not 2.5, and any speed below 4 gives 0, so the
        // sweep then never changes length.
        sweepStep = speed / 4;


        arcPaint = new Paint();
        arcPaint.setColor(loadingColor);
        arcPaint.setAntiAlias(true);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(strokeWidth);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);

        bitmapPaint = new Paint();
        bitmapPaint.setColor(loadingColor);
        bitmapPaint.setStyle(Paint.Style.FILL);
        bitmapPaint.setStrokeWidth(45);
        bitmapPaint.setTextAlign(Paint.Align.CENTER);

        // Decoded once here and drawn in every frame where spinning is false.
        checkBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_check);
    }

    public int getLoadingColor() {
        return loadingColor;
    }

    /**
     * Draw on circle based on the ringOffset
     * draw gray ring and orange ring simultaneously
     *
     * @param canvas canvas
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (!spinning) {
            // Centres the bitmap using the size stored in viewWidth and viewHeight.
            canvas.drawBitmap(checkBitmap, viewWidth / 2 - checkBitmap.getWidth() / 2,
                    viewHeight / 2 - checkBitmap.getHeight() / 2,
                    bitmapPaint);
            return;
        }

        // Both colours share one Paint, so it is recoloured each frame: shadow first, then
        // loadingColor. A new loadingColor therefore shows on the next spinning frame, although
        // setLoadingColor does not invalidate.
        arcPaint.setColor(Color.parseColor("#1a000000"));
        canvas.drawArc(innerRect, startAngle, sweepAngle, false, arcPaint);
        canvas.drawArc(innerRect, secondStartAngle, sweepAngle, false, arcPaint);
        arcPaint.setColor(loadingColor);
        canvas.drawArc(outerRect, startAngle, sweepAngle, false, arcPaint);
        canvas.drawArc(outerRect, secondStartAngle, sweepAngle, false, arcPaint);

        startAngle += speed;
        secondStartAngle += speed;
        // Keeps both angles within 1 to 360. For example, 355 plus 10 becomes 5.
        if (startAngle > 360) startAngle -= 360;
        if (secondStartAngle > 360) secondStartAngle -= 360;

        // With speed 10 and step 2, the sweep goes 10, 12, … 160 over 75 frames, flips, then falls
        // by 4 per frame down to 8, and flips back.
        if (growing && sweepAngle < 160) {
            sweepAngle += sweepStep;
            invalidate();
        } else if (!growing && sweepAngle > speed) {
            sweepAngle -= sweepStep * 2;
            invalidate();
        }

        // At the end points the direction flips, and invalidate keeps frames coming even when
        // neither branch above changed the sweep.
        if (sweepAngle >= 160 || sweepAngle <= 10) {
            growing = !growing;
            invalidate();
        }


    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Each resize restarts the sweep at its shortest length.
        sweepAngle = 10;

        // The inset of twice the stroke width keeps the rounded stroke caps inside the view
        // bounds.
        outerRect = new RectF(strokeWidth * 2, strokeWidth * 2,
                w - strokeWidth * 2, h - strokeWidth * 2);
        // Shifting both corners by ringOffset moves the shadow ring without resizing it.
        innerRect = new RectF(strokeWidth * 2 + ringOffset, strokeWidth * 2 + ringOffset,
                w - strokeWidth * 2 + ringOffset, h - strokeWidth * 2 + ringOffset);
    }


    /**
     * Static helper that removes the given global layout listener from this view's tree observer.
     */
    public static void removeLayoutListener(RotateLoading rotateLoading, ViewTreeObserver.OnGlobalLayoutListener listener) {
        rotateLoading.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
    }

    public void setLoadingColor(int loadingColor) {
        this.loadingColor = loadingColor;
    }


    public void show() {
        // Scales both axes from 0 to 1 over 300 ms at a constant rate, so the view grows out of
        // its centre pivot.
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(this, "scaleX", 0, 1);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(this, "scaleY", 0, 1);
        animatorX.setDuration(300);
        animatorX.setInterpolator(new LinearInterpolator());
        animatorY.setDuration(300);
        animatorY.setInterpolator(new LinearInterpolator());
        AnimatorSet scaleSet = new AnimatorSet();
        scaleSet.playTogether(animatorX, animatorY);
        scaleSet.start();
        // Setting spinning before invalidate makes the first frame draw arcs instead of the check
        // bitmap, which starts the redraw loop in onDraw.
        spinning = true;
        invalidate();
    }

    public void hide() {

        // Reverse of show. This method does not change spinning; whatever happens when the
        // scale-out ends is handled by LoadingScaleListener.
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(this, "scaleX", 1, 0);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(this, "scaleY", 1, 0);
        animatorX.setDuration(300);
        animatorX.setInterpolator(new LinearInterpolator());
        animatorY.setDuration(300);
        animatorY.setInterpolator(new LinearInterpolator());
        AnimatorSet scaleSet = new AnimatorSet();
        scaleSet.playTogether(animatorX, animatorY);
        scaleSet.addListener(new LoadingScaleListener(this));
        scaleSet.start();

    }

    /**
     * dp 2 px
     *
     * @param context
     * @param dpVal
     */
    public int dpToPx(Context context, float dpVal) {
        // Converts using the display density and truncates to an int; at density 3, a value of 1
        // gives 3 pixels.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dpVal, context.getResources().getDisplayMetrics());
    }

}
