package com.jalrero.hh.custom;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * A RecyclerView that asks its LoadMoreListener for the next page when the user scrolls to the
 * last item. It asks once, then waits for notifyMoreFinish; setAutoLoadMoreEnable(false) stops the
 * asking (no more pages).
 */
public class LoadMoreRecyclerView extends RecyclerView {

    /**
     * Off until enabled, so no page is asked for before the first load turns it on.
     */
    private boolean mIsAutoLoadMore = false;
    private boolean mIsLoadingMore = false;
    private LoadMoreListener mListener;

    public LoadMoreRecyclerView(Context context) {
        super(context);
        init();
    }

    public LoadMoreRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LoadMoreRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only a scroll towards the end asks for more.
                if (dy <= 0 || !mIsAutoLoadMore || mIsLoadingMore || mListener == null || getAdapter() == null) {
                    return;
                }
                int lastVisible = findLastVisibleItemPosition();
                // Example: with 20 items, a last visible position of 19 asks for more.
                if (lastVisible >= getAdapter().getItemCount() - 1) {
                    // Set before the call, so scrolls during the load do not ask again; only
                    // notifyMoreFinish clears it.
                    mIsLoadingMore = true;
                    mListener.onLoadMore();
                }
            }
        });
    }

    private int findLastVisibleItemPosition() {
        LayoutManager layoutManager = getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            // GridLayoutManager is a LinearLayoutManager.
            return ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        }
        return NO_POSITION;
    }

    public void setAutoLoadMoreEnable(boolean autoLoadMore) {
        mIsAutoLoadMore = autoLoadMore;
    }

    public void setLoadMoreListener(LoadMoreListener listener) {
        mListener = listener;
    }

    /**
     * Ends the current load; hasMore tells whether further pages may be asked for.
     */
    public void notifyMoreFinish(boolean hasMore) {
        // Must follow every onLoadMore, failures included, or no further page is ever asked for.
        mIsAutoLoadMore = hasMore;
        mIsLoadingMore = false;
    }

    public interface LoadMoreListener {
        void onLoadMore();
    }
}
