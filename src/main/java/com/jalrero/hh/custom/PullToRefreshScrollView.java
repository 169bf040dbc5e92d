package com.jalrero.hh.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.jalrero.hh.util.pulltorefresh.PullToRefreshBase;

/**
 * Pull to refresh around a ScrollView; the layout's child is the ScrollView's content. It also
 * reports the vertical scroll position of the content to an onScroll listener (the home page
 * fades its search bar in with it).
 */
public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> {

    /**
     * Null until setOnScroll is called; scroll changes are then not reported.
     */
    private onScroll mOnScroll;

    public PullToRefreshScrollView(Context context) {
        super(context);
    }

    public PullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ScrollView createRefreshableView(Context context, AttributeSet attrs) {
        // The ScrollView is subclassed in place so that its onScrollChanged can be caught and
        // passed on to mOnScroll.
        return new ScrollView(context, attrs) {
            @Override
            protected void onScrollChanged(int l, int t, int oldl, int oldt) {
                super.onScrollChanged(l, t, oldl, oldt);
                if (mOnScroll != null) {
                    // t is the new vertical offset of the content in px. It is reported on every
                    // change, whether a drag, a fling or a scroll made in code.
                    mOnScroll.onScrollListener(t);
                }
            }
        };
    }

    public void setOnScroll(onScroll onScroll) {
        mOnScroll = onScroll;
    }

    /**
     * false: the arrow of the pull indicator turns at once instead of with an animation.
     */
    public void setAnimation(boolean animation) {
        setArrowAnimated(animation);
    }

    /**
     * Told the content's scroll position (px from the top) each time it changes.
     */
    public interface onScroll {
        void onScrollListener(int y);
    }
}
