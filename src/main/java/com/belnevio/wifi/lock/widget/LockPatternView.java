/*
 * Draws a 3x3 dot grid and turns one touch gesture into an ordered list of shared Cell instances.
 * onTouchEvent passes every touch point to addCellAt, which appends a dot once the finger comes
 * near its centre. onDraw reads the same pattern, touch point and display mode. A caller marks a
 * rejected pattern with setDisplayMode(Wrong) and resets the grid with clearPattern.
 */
package com.belnevio.wifi.lock.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A 3x3 grid of dots. Dragging a finger across it joins dots into a pattern; when the finger
 * lifts, the listener gets the cells in the order they were drawn.
 */
public class LockPatternView extends View {

    public enum DisplayMode {
        Correct, Wrong
    }

    /**
     * One dot of the grid. Cells are shared instances, so patterns compare with equals on lists.
     */
    public static class Cell {
        /**
         * Built once in the static block, so Cell.of always returns the same object for a row and
         * column, and contains and equals work on identity.
         */
        public static final Cell[][] CELLS = new Cell[3][3];

        static {
            for (int row = 0; row < 3; row++) {
                for (int column = 0; column < 3; column++) {
                    CELLS[row][column] = new Cell(row, column);
                }
            }
        }

        public final int row;
        public final int column;

        private Cell(int row, int column) {
            this.row = row;
            this.column = column;
        }

        /**
         * Row and column must be 0 to 2, or the array access throws; addCellAt checks the range
         * before calling it.
         */
        public static Cell of(int row, int column) {
            return CELLS[row][column];
        }
    }

    public interface OnPatternListener {
        void onPatternStart();

        void onPatternDetected(List<Cell> pattern);
    }

    /**
     * When false, touches are declined and the current pattern stays on screen unchanged.
     */
    public boolean inputEnabled = true;
    public boolean tactileFeedbackEnabled;
    public DisplayMode displayMode = DisplayMode.Correct;
    public OnPatternListener listener;
    /**
     * Cells in drawing order, each at most once; touch handling and onDraw share it on the UI
     * thread.
     */
    public ArrayList<Cell> pattern = new ArrayList<>();
    /**
     * True between ACTION_DOWN and ACTION_UP or ACTION_CANCEL; while true, onDraw adds a line from
     * the last dot to the finger.
     */
    public boolean patternInProgress;
    /**
     * Last touch position, used by onDraw for that trailing line.
     */
    public float touchX;
    public float touchY;
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LockPatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setOnPatternListener(OnPatternListener listener) {
        this.listener = listener;
    }

    public void setTactileFeedbackEnabled(boolean enabled) {
        tactileFeedbackEnabled = enabled;
    }

    public void setDisplayMode(DisplayMode mode) {
        displayMode = mode;
        invalidate();
    }

    public void clearPattern() {
        pattern.clear();
        // Back to Correct, so the next pattern is not drawn in the error colour.
        displayMode = DisplayMode.Correct;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false hands the gesture to other views, so no later events of this gesture
        // reach here.
        if (!inputEnabled || !isEnabled()) {
            return false;
        }
        touchX = event.getX();
        touchY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch starts a fresh pattern; displayMode is left as it was until
                // clearPattern or setDisplayMode changes it.
                pattern.clear();
                patternInProgress = true;
                if (listener != null) {
                    listener.onPatternStart();
                }
                // The touch-down point can already hit a dot, so a tap on one dot gives a one-cell
                // pattern.
                addCellAt(touchX, touchY);
                break;
            case MotionEvent.ACTION_MOVE:
                addCellAt(touchX, touchY);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                patternInProgress = false;
                // A gesture that touched no dot reports nothing; a copy is passed so the next
                // ACTION_DOWN clearing this list does not change the listener's list.
                if (!pattern.isEmpty() && listener != null) {
                    listener.onPatternDetected(new ArrayList<>(pattern));
                }
                break;
        }
        invalidate();
        // Claiming the event is what makes the view receive the rest of the gesture.
        return true;
    }

    /**
     * A dot is hit within a radius around its centre, so a diagonal stroke can pass between dots.
     */
    public void addCellAt(float x, float y) {
        float cellWidth = getWidth() / 3f;
        float cellHeight = getHeight() / 3f;
        // Casts truncate toward zero, so a point less than one cell outside the left or top edge
        // still maps to column or row 0. The range check only rejects points further out, and the
        // radius test below rejects the rest.
        int column = (int) (x / cellWidth);
        int row = (int) (y / cellHeight);
        if (row < 0 || row > 2 || column < 0 || column > 2) {
            return;
        }
        float dx = x - (column + 0.5f) * cellWidth;
        float dy = y - (row + 0.5f) * cellHeight;
        // Worked example on a 300x300 view: cells are 100 wide and the hit radius is 35. A touch
        // at (150,160) maps to cell (1,1) with dx 0 and dy 10, and 100 <= 1225 is a hit. A touch
        // at (190,190) maps to the same cell with dx and dy both 40, and 3200 > 1225 misses, so a
        // diagonal stroke can cross the gap.
        float hitRadius = Math.min(cellWidth, cellHeight) * 0.35f;
        Cell cell = Cell.of(row, column);
        // The contains check keeps each dot in the pattern only once, so passing back over a used
        // dot adds nothing and gives no haptic feedback.
        if (dx * dx + dy * dy <= hitRadius * hitRadius && !pattern.contains(cell)) {
            pattern.add(cell);
            if (tactileFeedbackEnabled) {
                performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellWidth = getWidth() / 3f;
        float cellHeight = getHeight() / 3f;
        float radius = Math.min(cellWidth, cellHeight) * 0.12f;
        int color = displayMode == DisplayMode.Wrong ? 0xFFE53935 : 0xFF1E88E5;

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(radius * 0.6f);
        paint.setColor(color);
        // Lines join consecutive cells only, so a one-cell pattern draws no line.
        for (int i = 1; i < pattern.size(); i++) {
            Cell from = pattern.get(i - 1);
            Cell to = pattern.get(i);
            canvas.drawLine((from.column + 0.5f) * cellWidth, (from.row + 0.5f) * cellHeight,
                    (to.column + 0.5f) * cellWidth, (to.row + 0.5f) * cellHeight, paint);
        }
        if (patternInProgress && !pattern.isEmpty()) {
            Cell last = pattern.get(pattern.size() - 1);
            canvas.drawLine((last.column + 0.5f) * cellWidth, (last.row + 0.5f) * cellHeight, touchX, touchY, paint);
        }

        paint.setStyle(Paint.Style.FILL);
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                // Chosen dots take the line colour and the rest are grey; the dots are drawn after
                // the lines so they cover the line ends.
                paint.setColor(pattern.contains(Cell.of(row, column)) ? color : 0xFFBDBDBD);
                canvas.drawCircle((column + 0.5f) * cellWidth, (row + 0.5f) * cellHeight, radius, paint);
            }
        }
    }
}
