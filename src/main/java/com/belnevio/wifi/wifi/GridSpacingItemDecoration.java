/*
 * Computes per-item grid offsets with one column and zero spacing, so every side of every item
 * gets an offset of 0.
 */
package com.belnevio.wifi.wifi;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The base implementation clears outRect before the sides are set below.
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        // Any position modulo 1 is 0, including NO_POSITION (-1), so column is always 0.
        int column = position % 1;
        outRect.top = 0;
        outRect.bottom = 0;
        outRect.left = column * 0 / 1;
        // With column 0 this is 0 - 1 × 0 / 1 = 0.
        outRect.right = 0 - (column + 1) * 0 / 1;
    }
}
