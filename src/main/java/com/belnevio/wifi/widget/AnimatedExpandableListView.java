/*
 * Wraps ExpandableListView's expand and collapse with a 300 ms alpha fade of the group's visible
 * child rows. On expand, the group opens first and the fade-in is posted. On collapse, the
 * fade-out runs first and the group closes in its end action; if no child row is on screen, the
 * group closes at once. The adapter base class makes the child count and child view final, so
 * subclasses can only supply them through the real methods.
 */
package com.belnevio.wifi.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

/**
 * ExpandableListView whose groups fade their child rows in on expand and out before a collapse.
 * Adapters extend AnimatedExpandableListAdapter and give their rows through the "real" methods.
 */
public class AnimatedExpandableListView extends ExpandableListView {
    public AnimatedExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean expandGroupWithAnimation(int groupPos) {
        // Returns expandGroup's own result, which is false when the group was already open. The
        // fade is posted in either case, so it replays on rows that are already shown.
        boolean expanded = expandGroup(groupPos);
        // the child rows exist only after the next layout pass
        post(() -> animateChildren(groupPos, 0f, 1f, null));
        return expanded;
    }

    public boolean collapseGroupWithAnimation(int groupPos) {
        // The end action is attached only to the first animated row. All rows start in the same
        // loop with the same duration, so the collapse runs as the fades finish.
        if (!animateChildren(groupPos, 1f, 0f, () -> {
            collapseGroup(groupPos);
            // recycled rows must not keep the faded alpha
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).setAlpha(1f);
            }
        })) {
            return collapseGroup(groupPos);
        }
        return true;
    }

    /**
     * Fades the group's child rows on screen from one alpha to the other and runs endAction when
     * they are done. Returns false when none of them is on screen.
     */
    private boolean animateChildren(int groupPos, float from, float to, Runnable endAction) {
        boolean animated = false;
        int count = getExpandableListAdapter().getChildrenCount(groupPos);
        for (int i = 0; i < count; i++) {
            // Maps the child to its flat list position, then to a view index by subtracting the
            // first visible position. For example, flat position 7 with first visible position 5
            // gives child view 2. An index outside the visible range makes getChildAt return null,
            // so that row is skipped.
            int flat = getFlatListPosition(getPackedPositionForChild(groupPos, i));
            View row = getChildAt(flat - getFirstVisiblePosition());
            if (row == null) {
                continue;
            }
            row.setAlpha(from);
            ViewPropertyAnimator animator = row.animate().alpha(to).setDuration(300L);
            if (!animated && endAction != null) {
                animator.withEndAction(endAction);
            }
            animated = true;
        }
        return animated;
    }

    public static abstract class AnimatedExpandableListAdapter extends BaseExpandableListAdapter {

        public abstract View getRealChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent);

        public abstract int getRealChildrenCount(int groupPosition);

        @Override
        public final int getChildrenCount(int groupPosition) {
            return getRealChildrenCount(groupPosition);
        }

        @Override
        public final View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            return getRealChildView(groupPosition, childPosition, isLastChild, convertView, parent);
        }
    }
}
