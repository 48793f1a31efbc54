/*
 * ViewPager whose own intercept logic still sees multi-finger gestures after a child has asked it
 * not to intercept. requestDisallowInterceptTouchEvent records the latest request, and
 * dispatchTouchEvent consults it.
 */
package com.calbevel.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * <p>
 * 支持多点触控
 * </p>
 */
public class MutipleTouchViewPager extends ViewPager {

    public MutipleTouchViewPager(Context context) {
        super(context);
    }

    public MutipleTouchViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean ret = false;
        // For a multi-pointer event under a child's request, the flag is cleared so ViewGroup
        // dispatch runs onInterceptTouchEvent, then set again so later single-pointer events keep
        // the child's request. Both calls also pass up to the parent.
        if (ev.getPointerCount() > 1 && disallowIntercept) {
            requestDisallowInterceptTouchEvent(false);
            ret = super.dispatchTouchEvent(ev);
            requestDisallowInterceptTouchEvent(true);
        } else {
            ret = super.dispatchTouchEvent(ev);
        }
        return ret;
    }

    private boolean disallowIntercept = false;

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        this.disallowIntercept = disallowIntercept;
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
    }
}
