/*
 * Loads a paged product search by keyword or by category, and lets the user re-sort, filter,
 * refresh, load more, collect products and add them to the cart. Every load goes through
 * requestList. It builds the parameters from shared state (mPageIndex, mOrder, mType, and the
 * inherited search, categoryId and mScreenRoot selections) and passes them to
 * SearchClassifyPresenter. The public upDataProListUI and collection methods apply the results:
 * page 1 replaces the list and later pages append to it. mTotalCount decides when load-more stops.
 */
package com.jalrero.hh.activity.home.search;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrero.hh.R;
import com.jalrero.hh.ShopApplication;
import com.jalrero.hh.activity.base.ScreenActivity;
import com.jalrero.hh.adapter.home.ClassifyProductAdater;
import com.jalrero.hh.bean.pro.search.ScreenCout;
import com.jalrero.hh.bean.pro.search.ScreenDictFacet;
import com.jalrero.hh.bean.pro.search.SearchProductBean;
import com.jalrero.hh.bean.pro.search.SearchProductRootBean;
import com.jalrero.hh.custom.OnClickListener;
import com.jalrero.hh.http.RequestParamsFactory;
import com.jalrero.hh.http.URLManage;
import com.jalrero.hh.http.callback.StringCallback;
import com.jalrero.hh.presenter.pro.search.SearchClassifyPresenter;
import com.jalrero.hh.util.DisplayUtil;
import com.jalrero.hh.util.ProgressBarUtil;
import com.jalrero.hh.util.TitleSearch;
import com.jalrero.hh.util.sqlite.ProductSearch;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 搜索结果（按关键字 search 或分类 categoryId）：综合/销量/价格排序、筛选、下拉刷新和上拉加载，
 * 行内可收藏和加入购物车。
 * extra：search（关键字）、categoryId（分类）、type（int，0 商品，1 店铺；分类页传的是字符串，按 0 处理）。
 */
public class SearchClassifyActivity extends ScreenActivity {

    /**
     * Items per request, sent as a string along with the page number.
     */
    private static final int PAGE_SIZE = 10;

    private LRecyclerView recycleProduction;
    private TextView tvNoData;
    private TextView tvComprehensive;
    private ImageView imgComprehensive;
    private TextView tvSaleVolume;
    private ImageView imgSaleVolume;
    private TextView tvPrice;
    private ImageView imgUpPrice;
    private ImageView imgDownPrice;
    private TextView tvScreen;

    private Dialog mLoadingDialog;
    private SearchClassifyPresenter mPresenter;
    private ClassifyProductAdater mAdapter;
    private List<SearchProductBean> mListData = new ArrayList<>();

    /**
     * Passed unchanged to getProList with every request.
     */
    private int mType;
    /**
     * 1-based page number. Refresh, a new search, a new sort and retry reset it to 1; only
     * load-more increases it.
     */
    private int mPageIndex = 1;
    /**
     * Total reported by the last non-null response; load-more stops once mListData reaches it. It
     * starts at 0, so a load-more before any response goes straight to no-more.
     */
    private int mTotalCount;
    /**
     * Sent as "field,direction"; an empty string selects the default (comprehensive) order.
     */
    private String mOrder = "";
    /**
     * 价格排序点击次数，奇数次升序、偶数次降序
     */
    private int mPriceClick;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_classify);
        if (mLoadingDialog == null) {
            mLoadingDialog = ProgressBarUtil.getWaitingProgressDialogMatch(this);
        }
        // One dialog is shared by the presenter and the row adapter built in initView.
        mPresenter = new SearchClassifyPresenter(this, mLoadingDialog);

        search = getIntent().getStringExtra("search");
        categoryId = getIntent().getStringExtra("categoryId");
        // getIntExtra returns the default 0 when the extra holds a String, because the types do
        // not match.
        mType = getIntent().getIntExtra("type", 0);
        // Both are turned into empty strings, so the request parameters and TitleSearch never
        // receive null.
        if (search == null) {
            search = "";
        }
        if (categoryId == null) {
            categoryId = "";
        }
        initView();
        // Only a non-empty keyword is recorded, so a category-only entry adds nothing to the
        // history.
        addSearchHistory(search);
        recycleProduction.setRefreshing(true);
    }

    private void initView() {
        recycleProduction = (LRecyclerView) findViewById(R.id.recycle_production);
        tvNoData = (TextView) findViewById(R.id.tv_main_no_data2);
        tvComprehensive = (TextView) findViewById(R.id.tv_comprehensive);
        imgComprehensive = (ImageView) findViewById(R.id.img_comprehensive);
        tvSaleVolume = (TextView) findViewById(R.id.tv_sale_volume);
        imgSaleVolume = (ImageView) findViewById(R.id.img_sale_volume);
        tvPrice = (TextView) findViewById(R.id.tv_price);
        imgUpPrice = (ImageView) findViewById(R.id.img_up_price);
        imgDownPrice = (ImageView) findViewById(R.id.img_down_price);
        tvScreen = (TextView) findViewById(R.id.tv_screen);

        findViewById(R.id.img_back).setOnClickListener(mClick);
        findViewById(R.id.layout_comprehensive).setOnClickListener(mClick);
        findViewById(R.id.ll_sales_volume).setOnClickListener(mClick);
        findViewById(R.id.layout_prices).setOnClickListener(mClick);
        findViewById(R.id.layout_screen).setOnClickListener(mClick);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleProduction.setLayoutManager(layoutManager);
        // The anonymous subclass supplies the network calls for each row, and passes the row
        // position so the matching update method can mark that row.
        mAdapter = new ClassifyProductAdater(this, mLoadingDialog) {
            @Override
            protected void collectionProduct(String productId, int position) {
                mPresenter.collectionPro(URLManage.URL_COLLECTION_PRO,
                        RequestParamsFactory.getInstance().collectionPro(productId), position);
            }

            @Override
            protected void cancelCollectionProduct(String productId, int position) {
                mPresenter.cancleProCollection(URLManage.URL_CANCLE_COLLECTION_PRO,
                        RequestParamsFactory.getInstance().cancleCollectionPro(productId), position);
            }

            @Override
            protected void addTocart(String url, int position, StringCallback callback) {
                // position indexes mListData, the same list handed to the adapter through setList;
                // a row without shop or SKU data throws on the next line.
                SearchProductBean bean = mListData.get(position);
                mPresenter.addToCart(url, "" + bean.getShop().getShopInfId(), "" + bean.getSku().getSkuId(), callback);
            }
        };
        recycleProduction.setAdapter(new LRecyclerViewAdapter(mAdapter));
        recycleProduction.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        recycleProduction.setHeaderViewColor(R.color.colorAccent, R.color.dark, android.R.color.white);
        recycleProduction.setFooterViewColor(R.color.colorAccent, R.color.dark, android.R.color.white);
        recycleProduction.setFooterViewHint(getString(R.string.is_loading), getString(R.string.no_more_already), getString(R.string.loading_failure));
        recycleProduction.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts at page 1, so upDataProListUI replaces the list instead
                // of appending to it.
                mPageIndex = 1;
                requestList();
            }
        });
        recycleProduction.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Example: with 20 of 35 loaded, load-more requests page 3; once all 35 are
                // loaded, the footer switches to no-more without a request.
                if (mListData.size() < mTotalCount) {
                    mPageIndex++;
                    requestList();
                } else {
                    recycleProduction.setNoMore(true);
                }
            }
        });

        tvComprehensive.setTextColor(getResources().getColor(R.color.pro_high));
        imgComprehensive.setImageResource(R.mipmap.list_order_down_red);

        // Not stored; only its doSearch override is used here.
        new TitleSearch(this, search) {
            @Override
            public void doSearch(String content) {
                // 空输入时沿用当前关键字
                if (TextUtils.isEmpty(content) && TextUtils.isEmpty(search)) {
                    // Example: with keyword "tea" and empty input, "tea" is searched again from
                    // page 1; with both empty, the toast is shown and nothing is requested.
                    DisplayUtil.showToast(getResources().getString(R.string.search_content_empty));
                    return;
                }
                if (!TextUtils.isEmpty(content)) {
                    search = content;
                    addSearchHistory(search);
                }
                mPageIndex = 1;
                requestList();
            }
        };
    }

    /**
     * 记入搜索历史（搜索页显示）
     */
    private void addSearchHistory(String word) {
        if (!TextUtils.isEmpty(word)) {
            ProductSearch productSearch = new ProductSearch();
            productSearch.setProductname(word);
            ShopApplication.mServer.addProduct(productSearch);
        }
    }

    @Override
    public void httpRetry() {
        // Retry restarts from page 1, so the response replaces any pages already loaded.
        mPageIndex = 1;
        requestList();
    }

    private void requestList() {
        if (mPageIndex == 1) {
            // Clears the no-more state from an earlier end, so load-more works again after a fresh
            // start.
            recycleProduction.setNoMore(false);
        }
        mPresenter.getSearchListData(URLManage.URL_SEARCH_PRO_LIST, searchParams());
    }

    /**
     * 选中的筛选项拼成 q = "field:value;field:value"
     */
    private Map<String, String> searchParams() {
        StringBuilder q = new StringBuilder();
        // Nothing is filtered until the screening options have been fetched into mScreenRoot.
        if (mScreenRoot != null && mScreenRoot.getResult() != null && mScreenRoot.getResult().getDictFacets() != null) {
            for (ScreenDictFacet facet : mScreenRoot.getResult().getDictFacets()) {
                for (ScreenCout cout : facet.getCouts()) {
                    // A selected option with an empty field or value adds nothing, so choosing it
                    // removes that group's filter.
                    if (cout.isSelected() && !TextUtils.isEmpty(cout.getField()) && !TextUtils.isEmpty(cout.getValue())) {
                        if (q.length() > 0) {
                            q.append(";");
                        }
                        // Example: two selected options brand/12 and origin/CN give
                        // "brand:12;origin:CN".
                        q.append(cout.getField()).append(":").append(cout.getValue());
                    }
                }
            }
        }
        // Recoloured on every request: the filter label is highlighted whenever at least one
        // filter is in effect.
        tvScreen.setTextColor(getResources().getColor(q.length() > 0 ? R.color.pro_high : R.color.common_light_gray));
        // Page number and page size are sent as strings; mType stays an int.
        return RequestParamsFactory.getInstance().getProList(categoryId, search, mOrder,
                "" + mPageIndex, "" + PAGE_SIZE, q.toString(), mType);
    }

    public void upDataProListUI(SearchProductRootBean productBean) {
        // Both indicators are stopped first, so a null or failed response still ends the spinners.
        recycleProduction.refreshComplete();
        recycleProduction.loadMoreComplete();
        List<SearchProductBean> result = productBean == null ? null : productBean.getResult();
        // Cleared for page 1 even when result is null, so a failed first page shows the empty
        // message.
        if (mPageIndex == 1) {
            mListData.clear();
        }
        if (result != null) {
            mListData.addAll(result);
            // The total changes only with a non-null result, so a failed page keeps the previous
            // total.
            mTotalCount = productBean.getTotalCount();
        }
        // The whole accumulated list is passed each time, not only the new page.
        mAdapter.setList(mListData);
        if (mListData.size() > 0) {
            recycleProduction.setVisibility(View.VISIBLE);
            tvNoData.setVisibility(View.GONE);
        } else {
            recycleProduction.setVisibility(View.GONE);
            tvNoData.setVisibility(View.VISIBLE);
        }
    }

    public void upDataCollectionUI(int position) {
        // Sets the row's flag to "Y" locally and redraws, without reloading the list.
        mListData.get(position).setIsAttention("Y");
        mAdapter.notifyDataSetChanged();
    }

    public void upDateCancleCollectionUI(int position) {
        // Sets the row's flag back to "N" locally and redraws, without reloading the list.
        mListData.get(position).setIsAttention("N");
        mAdapter.notifyDataSetChanged();
    }

    private OnClickListener mClick = new OnClickListener() {
        @Override
        public void doClick(View v) {
            switch (v.getId()) {
                case R.id.img_back:
                    finish();
                    // Back and filter return here, so they never reach the reload at the end.
                    return;
                case R.id.layout_screen:
                    // 筛选项只取一次，之后直接带着已选的进入筛选页
                    if (mScreenRoot == null) {
                        getScreen();
                    } else {
                        gotoScreeningSelectActivity();
                    }
                    return;
                case R.id.layout_comprehensive:
                    resetSortTabs();
                    tvComprehensive.setTextColor(getResources().getColor(R.color.pro_high));
                    imgComprehensive.setImageResource(R.mipmap.list_order_down_red);
                    mOrder = "";
                    break;
                case R.id.ll_sales_volume:
                    resetSortTabs();
                    tvSaleVolume.setTextColor(getResources().getColor(R.color.pro_high));
                    imgSaleVolume.setImageResource(R.mipmap.list_order_down_red);
                    mOrder = "salesVolume,desc";
                    break;
                case R.id.layout_prices:
                    resetSortTabs();
                    tvPrice.setTextColor(getResources().getColor(R.color.pro_high));
                    // Example: the first click gives salePrice,asc with the up arrow red, the
                    // second salePrice,desc with the down arrow red, the third ascending again.
                    mPriceClick++;
                    if (mPriceClick % 2 == 1) {
                        imgUpPrice.setImageResource(R.mipmap.list_order_up_red);
                        mOrder = "salePrice,asc";
                    } else {
                        imgDownPrice.setImageResource(R.mipmap.list_order_down_red);
                        mOrder = "salePrice,desc";
                    }
                    break;
                default:
                    // Any other id returns without reloading.
                    return;
            }
            // 换了排序从第一页重新取
            mPageIndex = 1;
            requestList();
            // Jumps to the top right away; the list contents are replaced when the page-1 response
            // arrives.
            recycleProduction.scrollToPosition(0);
        }
    };

    /**
     * Greys every sort label and arrow, so after the caller recolours its own tab exactly one tab
     * is highlighted.
     */
    private void resetSortTabs() {
        tvComprehensive.setTextColor(getResources().getColor(R.color.common_light_gray));
        tvSaleVolume.setTextColor(getResources().getColor(R.color.common_light_gray));
        tvPrice.setTextColor(getResources().getColor(R.color.common_light_gray));
        imgComprehensive.setImageResource(R.mipmap.list_order_down_gray);
        imgSaleVolume.setImageResource(R.mipmap.list_order_down_gray);
        imgUpPrice.setImageResource(R.mipmap.list_order_up_gray);
        imgDownPrice.setImageResource(R.mipmap.list_order_down_gray);
    }

    @Override
    protected void onDestroy() {
        // Dismisses a dialog still showing from a running request before the window goes, which
        // avoids a leaked-window error.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        super.onDestroy();
    }
}
