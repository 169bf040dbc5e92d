package com.jalrero.hh.custom;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;

/**
 * Two pages stacked one above the other, each as large as the container (the product page and,
 * below it, the graphic detail). Its first child is the upper page, its second the lower page.
 * Dragging up when the upper page is scrolled to its end moves on to the lower page; dragging down
 * when the lower page is at its top (and its BottomViewListener agrees) moves back. The PageChange
 * is told each time the shown page changes.
 */
public class ScrollViewContainer extends ViewGroup {

    private static final int ANIM_DURATION = 300;
    /**
     * A fling faster than this (px/s) changes the page whatever the distance dragged.
     */
    private static final float FLING_SPEED = 1000;

    /**
     * Set in onLayout, so it is 0 until the first layout.
     */
    private int mViewHeight;
    /**
     * Offset of the pages: 0 shows the upper page, -mViewHeight the lower page.
     */
    private float mMoveLen = 0;
    /**
     * 0: upper page shown, 1: lower page shown.
     */
    private int mCurrentViewIndex = 0;

    private float mLastY;
    /**
     * Set while a second finger is down, so the jump of the first pointer's position is skipped.
     */
    private boolean mMultiTouch;
    private boolean mIsDragging;
    private VelocityTracker mVelocityTracker;
    private ValueAnimator mAnimator;

    private PageChange mPageChange;
    private BottomViewListener mBottomViewListener;

    public ScrollViewContainer(Context context) {
        super(context);
    }

    public ScrollViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollViewContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setPageChange(PageChange pageChange) {
        mPageChange = pageChange;
    }

    public void setBottomViewListener(BottomViewListener bottomViewListener) {
        mBottomViewListener = bottomViewListener;
    }

    /**
     * Moves back to the upper page (the back key on the lower page).
     */
    public void goBack() {
        if (mCurrentViewIndex == 1) {
            scrollToPage(0);
        }
    }

    private boolean isTopViewAtEnd() {
        View top = getChildAt(0);
        return top != null && !top.canScrollVertically(1);
    }

    private boolean isBottomViewAtTop() {
        View bottom = getChildAt(1);
        if (bottom == null || bottom.canScrollVertically(-1)) {
            return false;
        }
        return mBottomViewListener == null || mBottomViewListener.isCanSocroll();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // With fewer than two pages there is nothing to move between, so touches go straight to
        // the children.
        if (getChildCount() < 2) {
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (mAnimator != null && mAnimator.isRunning()) {
                    // The pages are moving: the touch waits for them.
                    return true;
                }
                // A tracker is obtained on each DOWN and recycled on UP or CANCEL.
                mVelocityTracker = VelocityTracker.obtain();
                mVelocityTracker.addMovement(ev);
                mLastY = ev.getY();
                mMultiTouch = false;
                mIsDragging = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                mMultiTouch = true;
                break;
            case MotionEvent.ACTION_MOVE:
                // No tracker means the DOWN was swallowed while the pages moved, so the rest of
                // that gesture is swallowed too.
                if (mVelocityTracker == null) {
                    return true;
                }
                mVelocityTracker.addMovement(ev);
                // dy is negative when the finger moves up.
                float dy = ev.getY() - mLastY;
                mLastY = ev.getY();
                // When a pointer goes down or up, the first pointer's Y jumps. That move only
                // resets mLastY and does not move the pages.
                if (mMultiTouch) {
                    mMultiTouch = false;
                    break;
                }
                if (!mIsDragging) {
                    // A drag starts only toward the other page, and only when the page shown
                    // cannot scroll any further that way.
                    if ((mCurrentViewIndex == 0 && dy < 0 && isTopViewAtEnd())
                            || (mCurrentViewIndex == 1 && dy > 0 && isBottomViewAtTop())) {
                        mIsDragging = true;
                        // The page under the finger stops following it.
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                    }
                }
                if (mIsDragging) {
                    // The offset is clamped between the two pages. For example, with mViewHeight
                    // 1000, mMoveLen -980 and dy -50 it stops at -1000.
                    mMoveLen = Math.max(-mViewHeight, Math.min(0, mMoveLen + dy));
                    requestLayout();
                    // Consuming the move keeps it from the children while the pages are dragged.
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mVelocityTracker == null) {
                    return true;
                }
                mVelocityTracker.addMovement(ev);
                // 1000 gives px per second, the unit of FLING_SPEED.
                mVelocityTracker.computeCurrentVelocity(1000);
                float velocity = mVelocityTracker.getYVelocity();
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                if (mIsDragging) {
                    mIsDragging = false;
                    // A fifth of the page height, or a fling, is enough to change the page.
                    if (mCurrentViewIndex == 0) {
                        // With a height of 1000, the upper page hands over past -200. The lower
                        // page goes back when dragged down more than 200, that is above -800.
                        scrollToPage((mMoveLen < -mViewHeight / 5f || velocity < -FLING_SPEED) ? 1 : 0);
                    } else {
                        scrollToPage((mMoveLen > -mViewHeight * 4 / 5f || velocity > FLING_SPEED) ? 0 : 1);
                    }
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void scrollToPage(final int index) {
        if (mAnimator != null) {
            // Cancelling still runs the previous animation's onAnimationEnd. Any page change it
            // carried is therefore reported then.
            mAnimator.cancel();
        }
        // This is computed before mCurrentViewIndex is overwritten. PageChange is told only on a
        // real change, once the animation has ended.
        final boolean changed = index != mCurrentViewIndex;
        mCurrentViewIndex = index;
        // The animation starts from the current offset, so it carries on from where the finger let
        // go.
        mAnimator = ValueAnimator.ofFloat(mMoveLen, index == 0 ? 0 : -mViewHeight);
        mAnimator.setDuration(ANIM_DURATION);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mMoveLen = (Float) animation.getAnimatedValue();
                requestLayout();
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (changed && mPageChange != null) {
                    mPageChange.onPageChange(index == 0);
                }
            }
        });
        mAnimator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        // Every child is measured exactly to the container's size, so both pages have one height.
        int childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int childHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childWidthSpec, childHeightSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int height = b - t;
        // mMoveLen is reset only when the height changes. Otherwise the offset of a drag or
        // animation in progress is kept.
        if (height != mViewHeight) {
            // Keeps the page shown when the size changes.
            mViewHeight = height;
            mMoveLen = mCurrentViewIndex == 0 ? 0 : -mViewHeight;
        }
        int width = r - l;
        // The cast truncates toward zero.
        int offset = (int) mMoveLen;
        View top = getChildAt(0);
        if (top != null) {
            top.layout(0, offset, width, offset + height);
        }
        View bottom = getChildAt(1);
        if (bottom != null) {
            // The lower page sits one full height below the upper one and moves with it.
            bottom.layout(0, offset + height, width, offset + 2 * height);
        }
    }

    /**
     * Told when the shown page changes; isFirst is true for the upper page.
     */
    public interface PageChange {
        void onPageChange(boolean isFirst);
    }

    /**
     * The lower page says whether it stands at its top, so that a drag down may move back to the
     * upper page.
     */
    public interface BottomViewListener {
        boolean isCanSocroll();
    }
}
