package com.jalrero.hh.util.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

/**
 * Pull to refresh around a ListView. The layout's ListView attributes (divider...) apply to the
 * list. While a refresh runs, its indicator row is the list's own first (or last) row, so the list
 * can still be scrolled. That row is always there (empty when no refresh runs): item positions
 * given to an OnItemClickListener count it, so the first item is position 1.
 */
public class PullToRefreshListView extends PullToRefreshAdapterViewBase<ListView> {

    /**
     * These rows sit inside the list and are shown only while refreshing. They are set in
     * createRefreshableView during the base constructor, so they carry no initialisers.
     */
    private LoadingLayout mListHeader;
    private LoadingLayout mListFooter;

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView listView = new ListView(context, attrs);

        mListHeader = new LoadingLayout(context, Mode.PULL_FROM_START);
        FrameLayout headerFrame = new FrameLayout(context);
        headerFrame.addView(mListHeader, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getLoadingLayoutHeight()));
        mListHeader.setVisibility(View.GONE);
        // The frame stays in the list at all times and is not selectable. Only the row inside it
        // is hidden, so it takes no height but keeps position 0.
        listView.addHeaderView(headerFrame, null, false);

        mListFooter = new LoadingLayout(context, Mode.PULL_FROM_END);
        FrameLayout footerFrame = new FrameLayout(context);
        footerFrame.addView(mListFooter, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getLoadingLayoutHeight()));
        mListFooter.setVisibility(View.GONE);
        listView.addFooterView(footerFrame, null, false);
        return listView;
    }

    @Override
    protected void onRefreshing() {
        final ListView listView = getRefreshableView();
        // The list's own row takes over from the pulled-in one, and is brought into view once the
        // list has laid it out.
        setHeaderScroll(0);
        // This method does not call super, so the outer rows never show the refreshing state for a
        // list.
        final boolean fromStart = isRefreshingFromStart();
        LoadingLayout row = fromStart ? mListHeader : mListFooter;
        row.setVisibility(View.VISIBLE);
        row.refreshing();
        listView.post(new Runnable() {
            @Override
            public void run() {
                // getCount includes the header and footer rows, so count - 1 is the footer row.
                listView.smoothScrollToPosition(fromStart ? 0 : listView.getCount() - 1);
            }
        });
    }

    @Override
    protected void onReset() {
        mListHeader.setVisibility(View.GONE);
        mListFooter.setVisibility(View.GONE);
        super.onReset();
    }
}
