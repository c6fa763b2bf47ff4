/*
 * A ViewPager whose swipe paging can be switched off through pagingEnabled. When the flag is
 * false, both touch hooks return false, so the pager neither intercepts touches meant for its
 * children nor handles swipes itself. Page changes made from code do not pass through these hooks.
 */
package com.belnevio.wifi.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class CustomViewPager extends ViewPager {

    public boolean pagingEnabled = true;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Chỉ chuyển tiếp sự kiện cho pagingEnabled là true
        if (this.pagingEnabled) {
            return super.onInterceptTouchEvent(ev);
        } else {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Chỉ chuyển tiếp sự kiện cho pagingEnabled là true
        if (this.pagingEnabled) {
            return super.onTouchEvent(ev);
        } else {
            return false;
        }
    }

    /**
     * Takes effect from the next touch event onward.
     */
    public void setPagingEnabled(boolean enabled) {
        this.pagingEnabled = enabled;
    }
}
