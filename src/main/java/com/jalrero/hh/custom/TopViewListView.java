/*
 * Shows a header view above this list and labels it as the list scrolls. onScroll stores the
 * scroll window, then runs two visibility checks in order, so the second one sets the final state
 * and text.
 */
package com.jalrero.hh.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

public class TopViewListView extends ListView implements AbsListView.OnScrollListener {

    private View topView;
    private int firstItemIndex, lastVisibleItem, totalItemCount;
    private int usedCustomerPosition;


    public TopViewListView(Context context) {
        super(context);
    }

    public TopViewListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TopViewListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The view is cast to TextView whenever the list has items, so passing any other view type
     * throws ClassCastException in onScroll.
     */
    public void setTopView(View topView) {
        this.topView = topView;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        this.firstItemIndex = firstVisibleItem;
        this.totalItemCount = totalItemCount;
        // Exclusive end of the visible range: first item 3 with 4 visible gives 7, one past index
        // 6.
        this.lastVisibleItem = firstVisibleItem + visibleItemCount;
        //当第一个可见的Item位置大于用一个值，使顶部View可见，否则不显
        if (topView != null) {
            if (firstVisibleItem >= 0) {
                topView.setVisibility(VISIBLE);
            } else {
                topView.setVisibility(GONE);
            }
        }

        if (topView != null) {
            // An empty list hides the header; otherwise it is shown and labelled by whether
            // usedCustomerPosition is nonzero.
            if (totalItemCount == 0) {
                topView.setVisibility(GONE);
            } else {
                if (usedCustomerPosition != 0) {
                    topView.setVisibility(VISIBLE);
                    ((TextView) topView).setText("常用客户");
                } else {
                    topView.setVisibility(VISIBLE);
                    ((TextView) topView).setText("全部客户");
                }
            }
        }
    }
}
