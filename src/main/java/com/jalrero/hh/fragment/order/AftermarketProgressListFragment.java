/*
 * Shows a paged, pull-to-refresh list of return-progress records for the type passed in through
 * the fragment's arguments, hosted by NewScheduleQueryActivity. Pull-to-refresh resets paging to
 * page 1 and sets mIsRefresh. Load-more advances a row counter and the page index while the
 * counter stays below the server's total. Both listeners call getOrderReturnList, whose callback
 * then clears or appends rows in mListData, hands them to the adapter and switches between the
 * list and the no-data view. On a failed load-more, the callback rolls the paging state back.
 */
package com.jalrero.hh.fragment.order;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrero.hh.R;
import com.jalrero.hh.ShopApplication;
import com.jalrero.hh.activity.mine.order.NewScheduleQueryActivity;
import com.jalrero.hh.adapter.mine.ScheduleQueryListAdapter;
import com.jalrero.hh.bean.base.RespFaileInteface;
import com.jalrero.hh.bean.mine.order.ExPupOrderPage;
import com.jalrero.hh.bean.mine.order.ExPupOrderPageItem;
import com.jalrero.hh.fragment.base.BaseFragment;
import com.jalrero.hh.http.HttpApiUtils;
import com.jalrero.hh.http.RequestParamsFactory;
import com.jalrero.hh.http.URLManage;
import com.jalrero.hh.http.callback.BaseCallback;
import com.jalrero.hh.util.ProgressBarUtil;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * 售后退货列表
 */

public class AftermarketProgressListFragment extends BaseFragment {

    @BindView(R.id.recycle_return_order)
    LRecyclerView recycleReturnOrder;
    @BindView(R.id.layout_no_data)
    LinearLayout layoutNoData;

    private Dialog mLoadingDialog;
    private ScheduleQueryListAdapter mAdapter;
    /**
     * One-based page number, sent as a string in each request; refresh resets it to 1.
     */
    private int mPageIndex = 1;
    private int mPageSize = 10;
    /**
     * Rows covered by the pages before the current one; with mPageSize 10, page 3 corresponds to a
     * counter of 20.
     */
    private int mCurrentCounter = 0;
    /**
     * Written only when a non-empty page arrives, so it stays 0 until the first successful load
     * and any earlier load-more ends in setNoMore.
     */
    private int TOTAL_COUNTER;              //数据总数量
    private String mType;
    /**
     * True for a page-1 reload: the callback then clears old rows first and does not undo paging
     * on error.
     */
    private boolean mIsRefresh;
    private List<ExPupOrderPageItem> mListData = new ArrayList<>();
    private LRecyclerViewAdapter mLRecyclerViewAdapter;

    /**
     * onCreate reads the "type" key; without these arguments getArguments() returns null and
     * onCreate throws.
     */
    public static AftermarketProgressListFragment instance(String type) {
        AftermarketProgressListFragment fragment = new AftermarketProgressListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mType = getArguments().getString("type");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_aftermarket_progress_list, container, false);
        ButterKnife.bind(this, view);
        // Created once per fragment instance and kept across view re-creation; the adapter and
        // every request callback use this same dialog.
        if (mLoadingDialog == null) {
            mLoadingDialog = ProgressBarUtil.getWaitingProgressDialogMatch(getActivity());
        }
        // Casts the host, so the fragment can only be attached to NewScheduleQueryActivity,
        // otherwise a ClassCastException is thrown here.
        mAdapter = new ScheduleQueryListAdapter((NewScheduleQueryActivity) getActivity(), mLoadingDialog, mType);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleReturnOrder.setLayoutManager(linearLayoutManager);
        // The list view gets this wrapper rather than mAdapter, so change notifications for the
        // list go through the wrapper.
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mAdapter);
        recycleReturnOrder.setAdapter(mLRecyclerViewAdapter);
        recycleReturnOrder.setRefreshProgressStyle(23);
        recycleReturnOrder.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);

        recycleReturnOrder.setLoadingMoreProgressStyle(22);
        recycleReturnOrder.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPageIndex = 1;
                mCurrentCounter = 0;
                mIsRefresh = true;
                getOrderReturnList();
                // The request is asynchronous, so the header closes as soon as it is posted and
                // rows appear later from the callback.
                recycleReturnOrder.refreshComplete();
                mLRecyclerViewAdapter.notifyDataSetChanged();
            }
        });

        recycleReturnOrder.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The counter is advanced before the check. With a total of 25, the first
                // load-more gives 10 and page 2, the second gives 20 and page 3, and the third
                // gives 30, which is not below 25, so no more pages are loaded.
                mCurrentCounter += mPageSize;
                if (mCurrentCounter < TOTAL_COUNTER) {
                    mPageIndex++;
                    mIsRefresh = false;
                    getOrderReturnList();
                    recycleReturnOrder.loadMoreComplete();
                } else {
                    recycleReturnOrder.setNoMore(true);
                }
            }
        });

        recycleReturnOrder.setHeaderViewColor(R.color.colorAccent, R.color.dark, android.R.color.white);
        //set footer view color
        recycleReturnOrder.setFooterViewColor(R.color.colorAccent, R.color.dark, android.R.color.white);
        //set footer view hint text
        recycleReturnOrder.setFooterViewHint(getString(R.string.is_loading), getString(R.string.no_more_already), getString(R.string.loading_failure));
        // getOrderReturnList is called only from the two listeners, so the first page depends on
        // the list firing onRefresh.
        recycleReturnOrder.setRefreshing(true);
        return view;
    }

    private void getOrderReturnList() {
        Map<String, String> params = RequestParamsFactory.getInstance().getReturnOrderParams(mType, mPageIndex + "");
        // Proxy mode only changes the endpoint; the same type and page parameters are sent to
        // either one.
        String url = ShopApplication.instance.isProxy() ? URLManage.GET_RETURNED_PURCHASE_ORDER_PROXY_PAGE : URLManage.URL_RETURN_SCHEDULE_QUERY;
        HttpApiUtils.getInstance().post(url, params,
                new BaseCallback<ExPupOrderPage, RespFaileInteface>(new ExPupOrderPage(), R.string.get_schedule_query_failure, mLoadingDialog, (NewScheduleQueryActivity) getActivity()) {
                    @Override
                    public void onSuccss(Response response, ExPupOrderPage exPupOrderPage) {
                        super.onSuccss(response, exPupOrderPage);
                        // An empty or missing page shows the no-data view, except on a load-more
                        // after rows were loaded.
                        if (exPupOrderPage != null && exPupOrderPage.getResult() != null && exPupOrderPage.getResult().size() > 0) {
                            recycleReturnOrder.setVisibility(View.VISIBLE);
                            layoutNoData.setVisibility(View.GONE);

                            // The total is taken again from every non-empty page, so later
                            // load-more checks follow the server's latest count.
                            TOTAL_COUNTER = exPupOrderPage.getTotalCount();
                            if (mIsRefresh) {
                                // On refresh, page 1 replaces everything: 20 loaded rows followed
                                // by a refresh leave only that page's 10.
                                mListData.clear();
                            }
                            List<ExPupOrderPageItem> list = exPupOrderPage.getResult();
                            for (ExPupOrderPageItem s : list) {
                                mListData.add(s);
                            }
                            // The same list instance is passed every time, and it grows with each
                            // page.
                            mAdapter.setList(mListData);
                        } else if (mIsRefresh || mListData.isEmpty()) {
                            recycleReturnOrder.setVisibility(View.GONE);
                            layoutNoData.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(RespFaileInteface faile, Exception e) {
                        super.onError(faile, e);
                        // Undoes the load-more advance so the next load-more asks for the same
                        // page again: if page 3 fails, the index returns to 2 and the counter to
                        // 10. A failed refresh leaves paging at page 1.
                        if (!mIsRefresh) {
                            mPageIndex--;
                            mCurrentCounter -= mPageSize;
                        }
                    }
                });
    }
}
