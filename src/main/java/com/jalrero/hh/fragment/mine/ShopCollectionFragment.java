/*
 * Shows shop collections as a paged list with pull-to-refresh and load-more. The refresh and
 * load-more listeners set the page index, the loaded counter and the isPull flag, then
 * getShopCollections sends the request for that page through NewCollectionPresenter. The reply
 * comes back through upDataShopCollectionsUI, which uses isPull to choose between replacing and
 * appending rows. A failure comes back through upDataShopCollectionsUIFailure, which undoes a
 * load-more step. reloadShopCollections restarts from page 1, and the host must be a
 * NewCollectionActivity because onCreate casts its activity to that type.
 */
package com.jalrero.hh.fragment.mine;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrero.hh.R;
import com.jalrero.hh.activity.mine.NewCollectionActivity;
import com.jalrero.hh.adapter.mine.MyShopCollectionListAdapter;
import com.jalrero.hh.bean.ShopCollectionBean;
import com.jalrero.hh.bean.mine.ShopCollectionRootBean;
import com.jalrero.hh.event.LoginStateEvent;
import com.jalrero.hh.http.RequestParamsFactory;
import com.jalrero.hh.http.URLManage;
import com.jalrero.hh.presenter.mine.NewCollectionPresenter;
import com.jalrero.hh.util.ProgressBarUtil;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ShopCollectionFragment extends Fragment {

    @BindView(R.id.recycle_collections)
    LRecyclerView  recycleCollections;  //店铺收藏列表
    @BindView(R.id.layout_no_data)
    LinearLayout layoutNoData;

    private MyShopCollectionListAdapter mShopAdapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;

    private  Dialog mLoadingDialog;


    /**
     * When true, the next non-empty result replaces the list; when false, it is appended.
     */
    private boolean isPull;  // 是否是下拉刷新操作

    /**
     * Pages start at 1, and mPageSize is both the size sent with each request and the step by
     * which mCurrentCounter grows.
     */
    private int mPageIndex =1;
    private int mPageSize = 10;

    /**
     * Total reported by the last non-empty reply; it stays 0 until then, so a load-more before any
     * data arrives goes straight to the no-more state.
     */
    private int TOTAL_COUNTER ;
    /**
     * Counts rows loaded before the requested page in whole pages, not from the real size of each
     * reply.
     */
    private int mCurrentCounter = 0;

    public NewCollectionPresenter mPresenter;

    private  NewCollectionActivity mNewCollectionActivity;

    /**
     * Backing list handed to the adapter; it is cleared on refresh results and appended to on
     * load-more results.
     */
    public List<ShopCollectionBean> mListShopCollections=new ArrayList<>();


    public static ShopCollectionFragment newInstance() {
        Bundle args = new Bundle();
        ShopCollectionFragment fragment = new ShopCollectionFragment();
        fragment.setArguments(args);
        return fragment;
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Throws ClassCastException if the host is not a NewCollectionActivity; the cast activity
        // is the context for the presenter, adapter and layout manager.
        mNewCollectionActivity=(NewCollectionActivity)getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_shop_collection, container, false);
        ButterKnife.bind(this,view);

        // Created once and reused if the view is rebuilt; the presenter and adapter share this
        // same dialog.
        if (mLoadingDialog==null){
            mLoadingDialog= ProgressBarUtil.getWaitingProgressDialogMatch(getActivity());
        }

        mPresenter=new NewCollectionPresenter(mNewCollectionActivity, mLoadingDialog);

        mShopAdapter=new MyShopCollectionListAdapter(mNewCollectionActivity,mLoadingDialog);

        mLRecyclerViewAdapter=new LRecyclerViewAdapter(mShopAdapter);

        // 定义管理者对象
        LinearLayoutManager layoutManager =new LinearLayoutManager(mNewCollectionActivity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleCollections.setLayoutManager(layoutManager);

         recycleCollections.setAdapter(mLRecyclerViewAdapter);

        recycleCollections.setRefreshProgressStyle(23);
        recycleCollections.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);

        recycleCollections.setLoadingMoreProgressStyle(22);

        recycleCollections.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resets to the first page and marks the coming result as a replacement before
                // requesting.
                mPageIndex = 1;
                mCurrentCounter = 0;
                isPull = true;
                getShopCollections();
                // The refresh header is closed as soon as the request is sent; rows change later,
                // when upDataShopCollectionsUI runs.
                recycleCollections.refreshComplete();
                mLRecyclerViewAdapter.notifyDataSetChanged();
            }
        });

        recycleCollections.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Example with TOTAL_COUNTER 25: the counter becomes 10, then 20, asking for pages
                // 2 and 3; the next step makes it 30, which is not below 25, so no request is sent
                // and the footer shows no more.
                mCurrentCounter = mCurrentCounter +mPageSize;
                if (mCurrentCounter < TOTAL_COUNTER) {
                    mPageIndex = mPageIndex + 1;
                    isPull = false;
                    getShopCollections();
                    recycleCollections.loadMoreComplete();
                } else {
                    recycleCollections.setNoMore(true);
                }
            }
        });

        recycleCollections.setHeaderViewColor(R.color.colorAccent, R.color.dark ,android.R.color.white );
        recycleCollections.setFooterViewColor(R.color.colorAccent, R.color.dark ,android.R.color.white);
        recycleCollections.setFooterViewHint(getString(R.string.is_loading), getString(R.string.no_more_already), getString(R.string.loading_failure));
        // Opens with the list in its refreshing state.
        recycleCollections.setRefreshing(true);
        return view;
    }

    /*
	获取店铺收藏列表
	 */
    public void getShopCollections(){
        // Page index and size are sent as decimal strings.
        Map<String, String> params = RequestParamsFactory.getInstance().getShopCollections(""+mPageIndex,""+mPageSize);
        mPresenter.getShopCollection(URLManage.URL_SHOP_COLLECT, params);
    }

    /*删除后从第一页重新取店铺收藏*/
    public void reloadShopCollections(){
        // Same reset as pull-to-refresh, so the reply replaces the whole list rather than adding
        // to it.
        mPageIndex = 1;
        mCurrentCounter = 0;
        isPull = true;
        getShopCollections();
    }

    /*更新店铺收藏数据的UI*/
    public void upDataShopCollectionsUI(ShopCollectionRootBean shopCollectionRootBean){

        // A null or empty result with nothing loaded hides the list and shows the empty view; a
        // non-empty result shows the list again.
        if ((shopCollectionRootBean != null) && (shopCollectionRootBean.getResult() != null) && shopCollectionRootBean.getResult().size() > 0) {
            // Stores the total for the load-more check and posts it over EventBus.
            TOTAL_COUNTER =shopCollectionRootBean.getTotalCount();
            EventBus.getDefault().post(new LoginStateEvent(4,TOTAL_COUNTER));
            if (isPull) {
                mListShopCollections.clear();
            }
           // The adapter is given the same list object on every update.
           mListShopCollections.addAll(shopCollectionRootBean.getResult());
            mShopAdapter.setList(mListShopCollections);
            recycleCollections.setVisibility(View.VISIBLE);
            layoutNoData.setVisibility(View.GONE);

        }else if (isPull || mListShopCollections.isEmpty()) {
            // Reached on an empty refresh or when nothing is loaded yet; an empty later page while
            // rows are shown changes nothing.
            recycleCollections.setVisibility(View.GONE);
            layoutNoData.setVisibility(View.VISIBLE);
        }
    }

    public void upDataShopCollectionsUIFailure() {
        // Only a load-more is undone: the page index and counter step back one page, so the next
        // load-more asks for that page again, while a failed refresh stays on page 1.
        if (!isPull) {
            mPageIndex--;
            mCurrentCounter -= mPageSize;
        }
    }
 }
