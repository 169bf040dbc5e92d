package com.jalrero.hh.custom;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager whose swipe paging can be switched off with setNoScroll(true). setCurrentItem still
 * changes the page while swiping is off.
 */
public class MyViewPager extends ViewPager {

    /**
     * Swiping is on by default.
     */
    private boolean noScroll = false;

    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With paging off the touches go to the page's own views.
        if (noScroll) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false refuses the gesture, so a drag that reaches the pager does nothing.
        if (noScroll) {
            return false;
        }
        return super.onTouchEvent(ev);
    }
}
