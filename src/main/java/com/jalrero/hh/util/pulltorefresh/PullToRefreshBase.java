/*
 * Wraps a scrolling child between two indicator rows and turns vertical drags at the child's ends
 * into a scroll of this layout, which moves those rows into view. Touch handling is split in two:
 * onInterceptTouchEvent decides when a drag becomes a pull and records the pulled end in
 * mCurrentMode, then onTouchEvent passes each move to pullEvent, which scrolls the layout and
 * steps mState. Every state change goes through setState. It updates the matching LoadingLayout
 * and then either animates back to zero or, on REFRESHING, scrolls by one row height and calls the
 * listener. Subclasses supply the child through createRefreshableView and may replace onRefreshing
 * and onReset.
 */
package com.jalrero.hh.util.pulltorefresh;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalrero.hh.R;

/**
 * Pull to refresh around a scrolling view T (the refreshable view). Pulling down when T is at its
 * top, or up when it is at its end, reveals an indicator row; letting go after the row is fully
 * shown starts a refresh: the row stays shown ("正在刷新...") and the OnRefreshListener or
 * OnRefreshListener2 is called. onRefreshComplete() hides the row again. The Mode says which ends
 * may be pulled.
 * Children given in a layout are added to the refreshable view (for a ScrollView, its content).
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /**
     * Pull distance is divided by this, so the rows move half as far as the finger.
     */
    private static final float FRICTION = 2.0f;
    /**
     * Length of the animated scroll in smoothScrollTo, used both to show the refreshing row and to
     * hide the rows.
     */
    private static final int SMOOTH_SCROLL_DURATION_MS = 200;
    /**
     * Height of each indicator row; it is also the scroll distance past which letting go starts a
     * refresh.
     */
    private static final int LOADING_LAYOUT_HEIGHT_DP = 60;

    /**
     * Which ends may be pulled. It is also the type of mCurrentMode, which only ever holds
     * PULL_FROM_START or PULL_FROM_END.
     */
    public enum Mode {
        /**
         * No pulling.
         */
        DISABLED,
        /**
         * Pull down from the top only.
         */
        PULL_FROM_START,
        /**
         * Pull up from the end only.
         */
        PULL_FROM_END,
        /**
         * Both ends.
         */
        BOTH;

        boolean canPullFromStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean canPullFromEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    /**
     * RESET: rows hidden. PULL_TO_REFRESH: a row is partly shown. RELEASE_TO_REFRESH: pulled past
     * one row height. REFRESHING: touches are ignored until onRefreshComplete.
     */
    private enum State {
        RESET, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING
    }

    /**
     * Called for a refresh from either end.
     */
    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    /**
     * Called for a refresh, with the end that was pulled.
     */
    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private T mRefreshableView;
    private LoadingLayout mHeaderLayout;
    private LoadingLayout mFooterLayout;
    /**
     * Row height in pixels, from LOADING_LAYOUT_HEIGHT_DP and the screen density.
     */
    private int mLoadingLayoutHeight;

    /**
     * Set by setMode and read on every touch, so a change applies from the next event.
     */
    private Mode mMode = Mode.PULL_FROM_START;
    /**
     * The end being pulled or refreshing: PULL_FROM_START or PULL_FROM_END.
     */
    private Mode mCurrentMode = Mode.PULL_FROM_START;
    private State mState = State.RESET;

    /**
     * Minimum finger travel in pixels before a move counts as a drag, taken from the system
     * configuration.
     */
    private int mTouchSlop;
    private float mLastMotionX, mLastMotionY;
    /**
     * Y of the ACTION_DOWN. Pull distance is measured from here, so the slop travel also counts
     * toward the scroll.
     */
    private float mInitialMotionY;
    /**
     * Set once a drag is taken as a pull; from then on onInterceptTouchEvent claims every move for
     * onTouchEvent.
     */
    private boolean mIsBeingDragged = false;

    private OnRefreshListener<T> mOnRefreshListener;
    private OnRefreshListener2<T> mOnRefreshListener2;
    /**
     * The running scroll animation, if any. It is cancelled whenever a new scroll starts, so two
     * scrolls never run at once.
     */
    private ValueAnimator mScrollAnimator;
    /**
     * Turns true at the end of the constructor; addView uses it to tell the layout's own three
     * rows from children added later.
     */
    private boolean mInitialised = false;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Example: 60 dp at density 2.0 gives 120 px; the cast drops any fraction.
        mLoadingLayoutHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                LOADING_LAYOUT_HEIGHT_DP, getResources().getDisplayMetrics());

        // Called from this constructor, so a subclass's createRefreshableView runs before the
        // subclass's own field initialisers; a subclass field with an explicit initialiser would
        // overwrite a value set in that method.
        mRefreshableView = createRefreshableView(context, attrs);
        // The refreshable view keeps none of this view's id, so finding the id finds this view.
        mRefreshableView.setId(View.NO_ID);
        mHeaderLayout = new LoadingLayout(context, Mode.PULL_FROM_START);
        mFooterLayout = new LoadingLayout(context, Mode.PULL_FROM_END);

        // Order is header, child, footer. Height 0 with weight 1 gives the child all the height
        // left over after the two fixed rows.
        super.addView(mHeaderLayout, -1, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mLoadingLayoutHeight));
        super.addView(mRefreshableView, -1, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f));
        super.addView(mFooterLayout, -1, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mLoadingLayoutHeight));
        // The indicator rows sit just outside the visible area until pulled in.
        setPadding(0, -mLoadingLayoutHeight, 0, -mLoadingLayoutHeight);
        mInitialised = true;
    }

    /**
     * Makes the refreshable view, from this view's layout attributes.
     */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // During construction, children go straight into this layout.
        if (!mInitialised) {
            super.addView(child, index, params);
            return;
        }
        // Later children, such as those from a layout file, go into the refreshable view. A
        // refreshable view that is not a ViewGroup cannot take them.
        if (mRefreshableView instanceof ViewGroup) {
            ((ViewGroup) mRefreshableView).addView(child, index, params);
        } else {
            throw new UnsupportedOperationException("The refreshable view does not take child views");
        }
    }

    public final void setMode(Mode mode) {
        mMode = mode;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        // Only one listener kind is kept; setting either one clears the other.
        mOnRefreshListener = listener;
        mOnRefreshListener2 = null;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mOnRefreshListener2 = listener;
        mOnRefreshListener = null;
    }

    private boolean isRefreshing() {
        return mState == State.REFRESHING;
    }

    /**
     * Ends a refresh: the indicator row goes away. Does nothing when no refresh runs.
     */
    public final void onRefreshComplete() {
        // Calls made outside a refresh are ignored, so calling it twice does no harm.
        if (isRefreshing()) {
            setState(State.RESET);
        }
    }

    /**
     * Whether the arrow of the indicator rows turns with an animation.
     */
    protected final void setArrowAnimated(boolean animated) {
        // Both rows share the setting, and turnArrow reads it at each state change.
        mHeaderLayout.mArrowAnimated = animated;
        mFooterLayout.mArrowAnimated = animated;
    }

    protected boolean isReadyForPullStart() {
        // canScrollVertically(-1) is false when the child's content is at its top. Subclasses may
        // override this for views where the check does not fit.
        return !mRefreshableView.canScrollVertically(-1);
    }

    protected boolean isReadyForPullEnd() {
        // Same check at the bottom: false from canScrollVertically(1) means the content cannot
        // scroll further down.
        return !mRefreshableView.canScrollVertically(1);
    }

    protected final int getLoadingLayoutHeight() {
        return mLoadingLayoutHeight;
    }

    /**
     * True when the refresh running (or the pull) is at the top end.
     */
    protected final boolean isRefreshingFromStart() {
        // Also true during a pull from the top, and it keeps its last value after a reset.
        return mCurrentMode == Mode.PULL_FROM_START;
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        // While refreshing, touches go to the child unchanged, so no new pull can start until
        // onRefreshComplete.
        if (mMode == Mode.DISABLED || isRefreshing()) {
            return false;
        }
        final int action = event.getActionMasked();
        // The gesture's end clears the drag flag; the UP or CANCEL itself is not claimed here.
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            mIsBeingDragged = false;
            return false;
        }
        // Once a pull has begun, every later event is claimed, so the child gets ACTION_CANCEL and
        // the moves reach onTouchEvent.
        if (action != MotionEvent.ACTION_DOWN && mIsBeingDragged) {
            return true;
        }
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mLastMotionY = mInitialMotionY = event.getY();
                mLastMotionX = event.getX();
                mIsBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                final float y = event.getY();
                final float x = event.getX();
                final float diff = y - mLastMotionY;
                final float oppositeDiff = x - mLastMotionX;
                final float absDiff = Math.abs(diff);
                // Only a mostly vertical move past the slop counts. Example with a slop of 16: dy
                // 20 and dx 5 qualifies, but dy 20 and dx 25 does not, and the child keeps the
                // touch.
                if (absDiff > mTouchSlop && absDiff > Math.abs(oppositeDiff)) {
                    // A downward move pulls from the top only when the child is already at its
                    // top; an upward move works the same way at the end. mLastMotionY is reset
                    // here, but mInitialMotionY stays at the down point.
                    if (mMode.canPullFromStart() && diff >= 1f && isReadyForPullStart()) {
                        mLastMotionY = y;
                        mIsBeingDragged = true;
                        mCurrentMode = Mode.PULL_FROM_START;
                    } else if (mMode.canPullFromEnd() && diff <= -1f && isReadyForPullEnd()) {
                        mLastMotionY = y;
                        mIsBeingDragged = true;
                        mCurrentMode = Mode.PULL_FROM_END;
                    }
                }
                break;
        }
        // Returning true sends this event and the later ones to onTouchEvent.
        return mIsBeingDragged;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (mMode == Mode.DISABLED || isRefreshing()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached only when no child took the touch.
                mLastMotionY = mInitialMotionY = event.getY();
                mLastMotionX = event.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                // When no child took the touch, the intercept step never saw these moves, so the
                // pull is detected here with the same rules.
                if (!mIsBeingDragged) {
                    // A touch on an empty part: start the pull here.
                    float diff = event.getY() - mLastMotionY;
                    if (Math.abs(diff) > mTouchSlop) {
                        if (mMode.canPullFromStart() && diff > 0 && isReadyForPullStart()) {
                            mIsBeingDragged = true;
                            mCurrentMode = Mode.PULL_FROM_START;
                        } else if (mMode.canPullFromEnd() && diff < 0 && isReadyForPullEnd()) {
                            mIsBeingDragged = true;
                            mCurrentMode = Mode.PULL_FROM_END;
                        }
                    }
                }
                // Each move updates the last position; pullEvent then works out the scroll from
                // the total distance since ACTION_DOWN.
                if (mIsBeingDragged) {
                    mLastMotionY = event.getY();
                    pullEvent();
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mIsBeingDragged) {
                    mIsBeingDragged = false;
                    // A refresh starts only if the pull passed one row height and a listener is
                    // set; otherwise the rows animate back.
                    if (mState == State.RELEASE_TO_REFRESH
                            && (mOnRefreshListener != null || mOnRefreshListener2 != null)) {
                        setState(State.REFRESHING);
                    } else {
                        setState(State.RESET);
                    }
                    return true;
                }
                break;
        }
        return false;
    }

    /**
     * The scroll is the finger's travel from the down point, divided by FRICTION and kept to the
     * pulled direction's sign. Example, pulling from the top: down at y 100, now at y 350, so
     * min(100 - 350, 0) = -250, and -250 / 2 = -125. The layout scrolls to -125 and the header
     * shows 125 px. Pushing back past the start gives min(positive, 0) = 0.
     */
    private void pullEvent() {
        final int scroll;
        if (mCurrentMode == Mode.PULL_FROM_START) {
            scroll = Math.round(Math.min(mInitialMotionY - mLastMotionY, 0) / FRICTION);
        } else {
            scroll = Math.round(Math.max(mInitialMotionY - mLastMotionY, 0) / FRICTION);
        }
        setHeaderScroll(scroll);
        // With a row height of 120 px, |scroll| 125 moves PULL_TO_REFRESH to RELEASE_TO_REFRESH,
        // and dropping back to 100 returns to PULL_TO_REFRESH. RELEASE_TO_REFRESH is reached only
        // through PULL_TO_REFRESH, and a scroll of 0 leaves the state as it is.
        if (scroll != 0) {
            if (mState != State.PULL_TO_REFRESH && Math.abs(scroll) <= mLoadingLayoutHeight) {
                setState(State.PULL_TO_REFRESH);
            } else if (mState == State.PULL_TO_REFRESH && Math.abs(scroll) > mLoadingLayoutHeight) {
                setState(State.RELEASE_TO_REFRESH);
            }
        }
    }

    /**
     * Records the state, then updates the row of the end held in mCurrentMode. For REFRESHING the
     * row is shown before the listener runs.
     */
    private void setState(State state) {
        mState = state;
        LoadingLayout current = mCurrentMode == Mode.PULL_FROM_START ? mHeaderLayout : mFooterLayout;
        switch (state) {
            case RESET:
                // onReset resets both rows, not just the one held in current.
                onReset();
                break;
            case PULL_TO_REFRESH:
                current.pullToRefresh();
                break;
            case RELEASE_TO_REFRESH:
                current.releaseToRefresh();
                break;
            case REFRESHING:
                onRefreshing();
                callRefreshListener();
                break;
        }
    }

    /**
     * At most one listener is set. OnRefreshListener2 is told which end was pulled from
     * mCurrentMode.
     */
    private void callRefreshListener() {
        if (mOnRefreshListener != null) {
            mOnRefreshListener.onRefresh(this);
        } else if (mOnRefreshListener2 != null) {
            if (mCurrentMode == Mode.PULL_FROM_START) {
                mOnRefreshListener2.onPullDownToRefresh(this);
            } else {
                mOnRefreshListener2.onPullUpToRefresh(this);
            }
        }
    }

    /**
     * Shows the refreshing row of the pulled end.
     */
    protected void onRefreshing() {
        // Scrolls by one full row height, negative for the top, so exactly one row is shown.
        if (mCurrentMode == Mode.PULL_FROM_START) {
            mHeaderLayout.refreshing();
            smoothScrollTo(-mLoadingLayoutHeight);
        } else {
            mFooterLayout.refreshing();
            smoothScrollTo(mLoadingLayoutHeight);
        }
    }

    /**
     * Hides the rows again.
     */
    protected void onReset() {
        // The drag flag is cleared here too, because a reset can come from onRefreshComplete
        // outside any gesture.
        mIsBeingDragged = false;
        mHeaderLayout.reset();
        mFooterLayout.reset();
        smoothScrollTo(0);
    }

    /**
     * Scrolls at once and stops any animation, so the finger's position always wins.
     */
    protected final void setHeaderScroll(int value) {
        if (mScrollAnimator != null) {
            mScrollAnimator.cancel();
            mScrollAnimator = null;
        }
        // No further than the view's own height.
        int max = getHeight();
        // Clamp example: height 800 and value -1000 gives -800.
        scrollTo(0, Math.max(-max, Math.min(max, value)));
    }

    /**
     * Animates getScrollY to value. If the scroll is already there, no animator is made and
     * mScrollAnimator is left null.
     */
    private void smoothScrollTo(int value) {
        if (mScrollAnimator != null) {
            mScrollAnimator.cancel();
        }
        if (getScrollY() == value) {
            mScrollAnimator = null;
            return;
        }
        mScrollAnimator = ValueAnimator.ofInt(getScrollY(), value);
        mScrollAnimator.setDuration(SMOOTH_SCROLL_DURATION_MS);
        mScrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame sets the scroll directly rather than through setHeaderScroll, which
                // would cancel this animator.
                scrollTo(0, (Integer) animation.getAnimatedValue());
            }
        });
        mScrollAnimator.start();
    }

    /**
     * The indicator row: arrow (or spinner while refreshing) and a label.
     */
    protected static class LoadingLayout extends LinearLayout {

        /**
         * True for the header, false for the footer; it picks the arrow direction and the label
         * text.
         */
        private final boolean mFromStart;
        private final ImageView mArrow;
        private final ProgressBar mProgress;
        private final TextView mLabel;
        /**
         * Written by the enclosing view's setArrowAnimated and read each time the arrow turns.
         */
        boolean mArrowAnimated = true;

        public LoadingLayout(Context context, Mode mode) {
            super(context);
            mFromStart = mode == Mode.PULL_FROM_START;
            setOrientation(LinearLayout.HORIZONTAL);
            setGravity(Gravity.CENTER);

            // 24 dp icon. The arrow and the spinner share one centred frame, so swapping them
            // keeps the label in place.
            int iconSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24,
                    getResources().getDisplayMetrics());
            FrameLayout iconFrame = new FrameLayout(context);
            mArrow = new ImageView(context);
            mArrow.setImageResource(R.drawable.ic_pulltorefresh_arrow);
            iconFrame.addView(mArrow, new FrameLayout.LayoutParams(iconSize, iconSize, Gravity.CENTER));
            mProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
            mProgress.setVisibility(View.GONE);
            iconFrame.addView(mProgress, new FrameLayout.LayoutParams(iconSize, iconSize, Gravity.CENTER));
            addView(iconFrame, new LinearLayout.LayoutParams(iconSize, iconSize));

            mLabel = new TextView(context);
            mLabel.setTextColor(Color.GRAY);
            mLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The gap between icon and label is half the icon size.
            labelParams.leftMargin = iconSize / 2;
            addView(mLabel, labelParams);
            // Starts in the resting look.
            reset();
        }

        private void turnArrow(float rotation) {
            // Any running turn is cancelled first, so a quick state flip starts from the arrow's
            // current angle.
            mArrow.animate().cancel();
            if (mArrowAnimated) {
                mArrow.animate().rotation(rotation).setDuration(150).start();
            } else {
                mArrow.setRotation(rotation);
            }
        }

        /**
         * The arrow points the way the list comes (down at the top, up at the end).
         */
        private float restingRotation() {
            return mFromStart ? 0f : 180f;
        }

        void reset() {
            // The rotation is set without animation, so a reset row shows its resting arrow at
            // once.
            mArrow.animate().cancel();
            mArrow.setRotation(restingRotation());
            mArrow.setVisibility(View.VISIBLE);
            mProgress.setVisibility(View.GONE);
            mLabel.setText(mFromStart ? "下拉刷新" : "上拉加载更多");
        }

        void pullToRefresh() {
            turnArrow(restingRotation());
            mLabel.setText(mFromStart ? "下拉刷新" : "上拉加载更多");
        }

        void releaseToRefresh() {
            // Half a turn from resting: 0 to 180 at the top, 180 to 360 at the end.
            turnArrow(restingRotation() + 180f);
            mLabel.setText(mFromStart ? "松开刷新" : "松开加载更多");
        }

        void refreshing() {
            mArrow.animate().cancel();
            // INVISIBLE keeps the arrow's space in the frame the spinner shares.
            mArrow.setVisibility(View.INVISIBLE);
            mProgress.setVisibility(View.VISIBLE);
            mLabel.setText(mFromStart ? "正在刷新..." : "正在加载...");
        }
    }
}
