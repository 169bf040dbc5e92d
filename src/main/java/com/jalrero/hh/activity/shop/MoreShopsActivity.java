/*
 * Shows a paged, pull-to-refresh list of shops for one product id passed in the launching intent.
 * onCreate wires an LRecyclerView to MoreShopListAdapter, and its refresh and load-more listeners
 * set the page state before calling requestData, which hands the product id, page and page size to
 * MoreShopsPresenter. upDataUI merges each returned page into mListCollections, replacing the list
 * when isPull marks a refresh and appending otherwise. mPageIndex, mCurrentCounter, TOTAL_COUNTER
 * and isPull are the state shared between the two listeners and upDataUI.
 */
package com.jalrero.hh.activity.shop;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrero.hh.R;
import com.jalrero.hh.activity.base.BaseActivity;
import com.jalrero.hh.adapter.shop.MoreShopListAdapter;
import com.jalrero.hh.bean.MoreShopsListBean;
import com.jalrero.hh.bean.pro.ProductDetail;
import com.jalrero.hh.http.RequestParamsFactory;
import com.jalrero.hh.http.URLManage;
import com.jalrero.hh.presenter.shop.MoreShopsPresenter;
import com.jalrero.hh.util.ProgressBarUtil;
import com.github.jdsjlzx.ItemDecoration.DividerDecoration;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MoreShopsActivity extends BaseActivity {

    /**
     * Intent extra key under which callers pass the product id read in onCreate.
     */
    public static final String TAG_PRODUCT_ID="TAG_PRODUCT_ID";
    @BindView(R.id.recycle_shops)
    LRecyclerView mRecycleShops;
    private MoreShopListAdapter mAdapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;

    public MoreShopsPresenter mPresenter;

    /**
     * Rows shown so far; the same list instance is handed to the adapter on every update.
     */
    List<ProductDetail> mListCollections = new ArrayList<>();

    /**
     * One-based page number sent as the "page" parameter.
     */
    private int mPageIndex = 1;
    /**
     * Total taken from the last non-empty response; it stays 0 until one arrives, so a load-more
     * before that ends paging at once.
     */
    private int TOTAL_COUNTER; //总数
    private int mPageSize = 10;
    //已加载的条数
    private int mCurrentCounter = 0;

    /**
     * True for a refresh, false for a load-more; upDataUI reads it to choose between replacing and
     * appending.
     */
    private boolean isPull;

    private String mProductId;


    private Dialog mLoadingDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_shops);
        ButterKnife.bind(this);


        initTitle(getString(R.string.more_shops), R.mipmap.icon_back);
        // One dialog instance is shared by the adapter and the presenter.
        mLoadingDialog = ProgressBarUtil.getWaitingProgressDialogMatch(this);
        //获取传递参数
        mProductId=getIntent().getStringExtra(TAG_PRODUCT_ID);

        mAdapter = new MoreShopListAdapter(this,mLoadingDialog);
        mPresenter = new MoreShopsPresenter(this,mLoadingDialog);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        mRecycleShops.setLayoutManager(layoutManager);

        // Wraps mAdapter; the refresh listener notifies this wrapper rather than mAdapter.
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mAdapter);
        mRecycleShops.setAdapter(mLRecyclerViewAdapter);
        //添加分割线
        DividerDecoration divider = new DividerDecoration.Builder(MoreShopsActivity.this)
                .setHeight(R.dimen.default_divider_height)
                .setPadding(R.dimen.default_divider_padding)
                .setColorResource(R.color.split)
                .build();
        mRecycleShops.addItemDecoration(divider);
        //下拉刷新样式
        mRecycleShops.setRefreshProgressStyle(23);
        mRecycleShops.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        //加载时动画
        mRecycleShops.setLoadingMoreProgressStyle(22);

        //下拉刷新
        mRecycleShops.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1 and resets the loaded-item counter.
                mPageIndex = 1;
                mCurrentCounter = 0;
                // Must be set before requestData so the coming response replaces the list instead
                // of being appended.
                isPull = true;
                // 获取网络数据
                requestData();

                mRecycleShops.refreshComplete();
                mLRecyclerViewAdapter.notifyDataSetChanged();
            }
        });

        //加载更多
        mRecycleShops.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The counter moves by a whole page before the check, so with TOTAL_COUNTER 25: 10
                // < 25 asks for page 2, 20 < 25 asks for page 3, and 30 ends paging. It counts
                // pages asked for, not rows received.
                mCurrentCounter += mPageSize;
                // 获取网络数据
                if (mCurrentCounter < TOTAL_COUNTER) {
                    mPageIndex++;
                    // Marks the coming response as a page to append.
                    isPull = false;
                    requestData();
                    mRecycleShops.loadMoreComplete();
                } else {
                    mRecycleShops.setNoMore(true);
                }
            }

        });

        mRecycleShops.setHeaderViewColor(R.color.colorAccent, R.color.dark, android.R.color.white);
        mRecycleShops.setFooterViewColor(R.color.colorAccent, R.color.dark, android.R.color.white);
        mRecycleShops.setFooterViewHint(getString(R.string.is_loading), getString(R.string.no_more_already), getString(R.string.loading_failure));
        // No request is made directly in onCreate; the list starts in the refreshing state.
        mRecycleShops.setRefreshing(true);

    }


    /**
     * The request carries the product id and the page given by mPageIndex and mPageSize.
     */
    public void requestData() {
        Map<String, String> params = RequestParamsFactory.getInstance().getMoreShopsParams(mProductId);
        // Page values are sent as decimal strings, so page 2 with size 10 becomes "2" and "10".
        params.put("page", mPageIndex + "");
        params.put("pageSize", mPageSize + "");
        mPresenter.getMoreShops(URLManage.URL_MORE_SHOPS,params);

    }

    /**
     * Called with the presenter's result; a null or empty result clears the list on refresh and
     * keeps the loaded rows on load-more.
     */
    public void upDataUI(MoreShopsListBean model) {
        // Only a response with at least one row updates TOTAL_COUNTER.
        if (model!=null&&model.getResult()!=null&&model.getResult().size()>0) {
            TOTAL_COUNTER=model.getTotalCount();
            if (isPull == true) {
                mListCollections.clear();
            }
            mListCollections.addAll(model.getResult());
            mAdapter.setList(mListCollections);
        }else if (isPull) {
            mListCollections.clear();
            mAdapter.setList(mListCollections);
        }
    }







}
