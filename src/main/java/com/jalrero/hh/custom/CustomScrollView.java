package com.jalrero.hh.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;

/**
 * A horizontal strip of products. When a scroll the user made comes to rest at the right edge, it
 * tells its OnScrollStopListner (the home page then opens the full list).
 */
public class CustomScrollView extends HorizontalScrollView {

    /**
     * How often the position is compared while a fling settles.
     */
    private static final int CHECK_DELAY = 100;

    private OnScrollStopListner mOnScrollStopListner;
    private int mLastScrollX;
    private int mDownScrollX;

    /**
     * Polls every CHECK_DELAY ms until scrollX stops changing, then tests the right edge once.
     */
    private final Runnable mScrollChecker = new Runnable() {
        @Override
        public void run() {
            int scrollX = getScrollX();
            if (scrollX != mLastScrollX) {
                // Still moving.
                mLastScrollX = scrollX;
                postDelayed(this, CHECK_DELAY);
                return;
            }
            View child = getChildAt(0);
            // At the right edge when the width inside the padding reaches the child's end.
            // Example: scrollX 700, width 320, padding 10+10 gives 1000 >= child 1000.
            if (mOnScrollStopListner != null && child != null
                    && scrollX + getWidth() - getPaddingLeft() - getPaddingRight() >= child.getWidth()) {
                mOnScrollStopListner.onScrollToRightEdge();
            }
        }
    };

    public CustomScrollView(Context context) {
        super(context);
    }

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollStopListner(OnScrollStopListner listener) {
        mOnScrollStopListner = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // A new touch cancels a check still pending from the previous drag.
            removeCallbacks(mScrollChecker);
            mDownScrollX = getScrollX();
        }
        boolean handled = super.dispatchTouchEvent(ev);
        // Only a drag that moved the strip counts; a tap on an item does not.
        if (action == MotionEvent.ACTION_UP && getScrollX() != mDownScrollX) {
            // -1 makes the first check count as movement, so the edge is tested only after two
            // equal readings.
            mLastScrollX = -1;
            postDelayed(mScrollChecker, CHECK_DELAY);
        }
        return handled;
    }

    public interface OnScrollStopListner {
        void onScrollToRightEdge();
    }
}
