// Stand-in for com.github.jdsjlzx.interfaces.OnRefreshListener of the LRecyclerView library
// (not served by any registry here), written from the app's callers.
package com.github.jdsjlzx.interfaces;

/**
 * Called by LRecyclerView when the list is pulled down far enough, or when setRefreshing(true) is called.
 */
public interface OnRefreshListener {
    void onRefresh();
}
