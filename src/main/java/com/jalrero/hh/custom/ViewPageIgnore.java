package com.jalrero.hh.custom;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * A ViewPager placed inside another pager (the product images inside the detail tabs). With
 * setIsIgnore(true) the outer pager ignores the sideways swipes that start on it, so they page the
 * images and not the tabs. A mostly vertical drag is still left to the scrolling parent.
 */
public class ViewPageIgnore extends ViewPager {

    private boolean isIgnore = false;
    private float mDownX;
    private float mDownY;
    /**
     * In px, scaled to the screen density.
     */
    private int mTouchSlop;

    public ViewPageIgnore(Context context) {
        super(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public ViewPageIgnore(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setIsIgnore(boolean isIgnore) {
        this.isIgnore = isIgnore;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Without isIgnore, or with no parent, this behaves as a plain ViewPager.
        if (isIgnore && getParent() != null) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mDownX = ev.getX();
                    mDownY = ev.getY();
                    // Each new touch first stops every ancestor from intercepting, so a sideways
                    // swipe reaches this pager and not the outer one.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dx = Math.abs(ev.getX() - mDownX);
                    float dy = Math.abs(ev.getY() - mDownY);
                    // A vertical drag belongs to the scroll view around the pager.
                    if (dy > mTouchSlop && dy > dx) {
                        getParent().requestDisallowInterceptTouchEvent(false);
                    }
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
