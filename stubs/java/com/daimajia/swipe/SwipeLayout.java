// Stand-in for com.daimajia.swipe.SwipeLayout of the AndroidSwipeLayout library (not served by any
// registry here), written from the app's callers.
package com.daimajia.swipe;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A row that swipes left to reveal a menu. The first child is the bottom (menu) view, laid at the
 * right edge under the last child, the surface; dragging the surface left by the bottom view's
 * width opens the row, dragging it back closes it.
 */
public class SwipeLayout extends FrameLayout {

    public interface SwipeListener {
        void onStartOpen(SwipeLayout layout);

        void onOpen(SwipeLayout layout);

        void onStartClose(SwipeLayout layout);

        void onClose(SwipeLayout layout);

        /** leftOffset is the surface's shift from its closed place (0 closed, minus the menu width open). */
        void onUpdate(SwipeLayout layout, int leftOffset, int topOffset);

        void onHandRelease(SwipeLayout layout, float xvel, float yvel);
    }

    private static final int CLOSE = 0;
    private static final int MIDDLE = 1;
    private static final int OPEN = 2;

    private final List<SwipeListener> mListeners = new ArrayList<>();
    private final ViewDragHelper mDragHelper;
    private boolean mClickToClose;
    /** The surface has been dragged since the last down. */
    private boolean mDragged;
    /** The surface's current shift, from minus the menu width to 0. */
    private int mOffset;

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                return getChildCount() > 1 && child == getSurfaceView();
            }

            @Override
            public int getViewHorizontalDragRange(View child) {
                return getMenuWidth();
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                return Math.max(getPaddingLeft() - getMenuWidth(), Math.min(getPaddingLeft(), left));
            }

            @Override
            public int clampViewPositionVertical(View child, int top, int dy) {
                return child.getTop();
            }

            @Override
            public void onViewCaptured(View capturedChild, int activePointerId) {
                mDragged = true;
                // The list around the row must not take the horizontal drag.
                getParent().requestDisallowInterceptTouchEvent(true);
            }

            @Override
            public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
                moveSurface(left - getPaddingLeft());
            }

            @Override
            public void onViewReleased(View releasedChild, float xvel, float yvel) {
                for (SwipeListener listener : new ArrayList<>(mListeners)) {
                    listener.onHandRelease(SwipeLayout.this, xvel, yvel);
                }
                boolean open = xvel < 0 || (xvel == 0 && -mOffset > getMenuWidth() / 2);
                int left = getPaddingLeft() - (open ? getMenuWidth() : 0);
                if (mDragHelper.settleCapturedViewAt(left, releasedChild.getTop())) {
                    ViewCompat.postInvalidateOnAnimation(SwipeLayout.this);
                }
            }
        });
    }

    public void setClickToClose(boolean clickToClose) {
        mClickToClose = clickToClose;
    }

    public void addSwipeListener(SwipeListener listener) {
        mListeners.add(listener);
    }

    /** Closes the row at once. */
    public void close() {
        mDragHelper.abort();
        View surface = getSurfaceView();
        if (surface != null) {
            surface.offsetLeftAndRight(getPaddingLeft() - surface.getLeft());
        }
        moveSurface(0);
    }

    private View getSurfaceView() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    private int getMenuWidth() {
        return getChildCount() > 1 ? getChildAt(0).getMeasuredWidth() : 0;
    }

    private int status(int offset) {
        if (offset == 0 || getMenuWidth() == 0) {
            return CLOSE;
        }
        return offset <= -getMenuWidth() ? OPEN : MIDDLE;
    }

    /** Records the surface's new shift and tells the listeners what changed. */
    private void moveSurface(int offset) {
        if (offset == mOffset) {
            return;
        }
        int before = status(mOffset);
        int after = status(offset);
        mOffset = offset;
        showMenu(after != CLOSE);
        List<SwipeListener> listeners = new ArrayList<>(mListeners);
        for (SwipeListener listener : listeners) {
            if (before == CLOSE && after != CLOSE) {
                listener.onStartOpen(this);
            } else if (before == OPEN && after != OPEN) {
                listener.onStartClose(this);
            }
            listener.onUpdate(this, offset, 0);
            if (after == OPEN && before != OPEN) {
                listener.onOpen(this);
            } else if (after == CLOSE && before != CLOSE) {
                listener.onClose(this);
            }
        }
    }

    /** A closed row's menu is hidden, so that it takes no taps through the surface. */
    private void showMenu(boolean show) {
        if (getChildCount() > 1) {
            getChildAt(0).setVisibility(show ? VISIBLE : INVISIBLE);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (getChildCount() < 2) {
            return;
        }
        View menu = getChildAt(0);
        int menuRight = getWidth() - getPaddingRight();
        menu.layout(menuRight - menu.getMeasuredWidth(), menu.getTop(), menuRight, menu.getBottom());
        View surface = getSurfaceView();
        surface.offsetLeftAndRight(getPaddingLeft() + mOffset - surface.getLeft());
        showMenu(status(mOffset) != CLOSE);
    }

    @Override
    public void computeScroll() {
        if (mDragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private boolean isInSurface(MotionEvent ev) {
        View surface = getSurfaceView();
        return surface != null && ev.getX() >= surface.getLeft() && ev.getX() < surface.getRight()
                && ev.getY() >= surface.getTop() && ev.getY() < surface.getBottom();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDragged = false;
        }
        boolean intercept = mDragHelper.shouldInterceptTouchEvent(ev);
        // An open row takes taps on its surface, to close it or drag it back.
        return intercept || (mClickToClose && status(mOffset) == OPEN
                && ev.getActionMasked() == MotionEvent.ACTION_DOWN && isInSurface(ev));
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The drag helper has seen the down in onInterceptTouchEvent; it captures the surface only
        // once the finger has moved sideways past the touch slop, so vertical moves stay the list's.
        if (ev.getActionMasked() != MotionEvent.ACTION_DOWN) {
            mDragHelper.processTouchEvent(ev);
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_UP && mClickToClose && status(mOffset) == OPEN
                && !mDragged && isInSurface(ev)) {
            close();
        }
        return true;
    }
}
