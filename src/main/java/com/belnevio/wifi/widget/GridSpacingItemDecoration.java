/*
 * Gives every cell of a RecyclerView grid the same top and bottom padding, and splits the
 * horizontal gap across columns so that neighbouring cells sit spacing pixels apart.
 */
package com.belnevio.wifi.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
  public int spanCount;
  public int spacing;
  public int topOffset;
  public int bottomOffset;

  public GridSpacingItemDecoration(Context context, int spanCount, int spacing) {
    this.spanCount = spanCount;
    // Converts dp to pixels and truncates any fraction.
    this.spacing = (int) TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            spacing,
            context.getResources().getDisplayMetrics()
    );
    topOffset = this.spacing / 2;
    bottomOffset = this.spacing - topOffset;
  }

  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    super.getItemOffsets(outRect, view, parent, state);

    // spanCount must be above zero, or % throws ArithmeticException.
    int column = parent.getChildAdapterPosition(view) % spanCount;
    outRect.top = topOffset;
    outRect.bottom = bottomOffset;
    // Example with spanCount 3 and 12 px: the columns get left/right values of 0/8, 4/4 and 8/0,
    // so every gap between neighbours is 12 and the outer edges get none.
    outRect.left = column * spacing / spanCount;
    outRect.right = spacing - (column + 1) * spacing / spanCount;
  }
}
