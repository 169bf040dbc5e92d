// Stand-in for com.github.jdsjlzx.interfaces.OnLoadMoreListener of the LRecyclerView library
// (not served by any registry here), written from the app's callers.
package com.github.jdsjlzx.interfaces;

/**
 * Called by LRecyclerView when a scroll stops with the load-more footer in sight.
 */
public interface OnLoadMoreListener {
    void onLoadMore();
}
