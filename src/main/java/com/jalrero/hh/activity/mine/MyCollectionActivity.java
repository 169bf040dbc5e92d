/*
 * Shows the user's product collections as a paged list with pull-to-refresh and load-more, and
 * lets the user select and delete entries. onCreate wires an LRecyclerView to
 * MyCollectionListAdapter and to a MyCollectionPresenter, and both receive the same loading
 * dialog. Refresh, load more and the navigation buttons set mPageIndex, mCurrentCounter and isPull
 * and then call requestCollectionData. Results come back through upDataCollectionsUI, which uses
 * isPull to replace or extend mListCollections. mFlagCanclePro switches between browse mode (1)
 * and edit mode (2): the right text button enters edit mode and then asks to delete the selected
 * rows, and the left image leaves edit mode or leaves the screen.
 */
package com.jalrero.hh.activity.mine;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrero.hh.R;
import com.jalrero.hh.activity.base.BaseActivity;
import com.jalrero.hh.adapter.mine.MyCollectionListAdapter;
import com.jalrero.hh.bean.mine.ProductCollectionBean;
import com.jalrero.hh.bean.mine.ProductCollectionRootBean;
import com.jalrero.hh.custom.OnClickListener;
import com.jalrero.hh.dialog.ConfimCancleChirld;
import com.jalrero.hh.event.LoginStateEvent;
import com.jalrero.hh.http.RequestParamsFactory;
import com.jalrero.hh.http.URLManage;
import com.jalrero.hh.presenter.mine.MyCollectionPresenter;
import com.jalrero.hh.util.DiaLogUtil;
import com.jalrero.hh.util.DisplayUtil;
import com.jalrero.hh.util.ProgressBarUtil;
import com.github.jdsjlzx.ItemDecoration.DividerDecoration;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MyCollectionActivity extends BaseActivity {
    @BindView(R.id.recycle_collections)
    LRecyclerView recycleCollections;
    @BindView(R.id.image_left)
    ImageView imageLeft;
    @BindView(R.id.navigation_title)
    TextView navigationTitle;
    @BindView(R.id.tvNavigationRight)
    TextView tvNavigationRight;

    private Dialog mLoadingDialog;
    private MyCollectionListAdapter mAdapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    /**
     * Rows shown so far across all loaded pages; this is the list handed to the adapter and the
     * one scanned for selected beans when a delete is confirmed.
     */
    List<ProductCollectionBean> mListCollections = new ArrayList<>();
    /**
     * Rebuilt from mListCollections on each delete confirm, and emptied whenever edit mode ends.
     */
    List<ProductCollectionBean> mSelectedListCollections = new ArrayList<>();

    public MyCollectionPresenter mPresenter;
    /**
     * 1 means browse mode with the right text showing edit; 2 means edit mode with it showing
     * delete; no other value is ever assigned.
     */
    public int mFlagCanclePro = 1;
    /**
     * Comma-joined product ids of the selected rows, built in mSbProCollections and sent as the
     * delete parameter; when it is empty, nothing is sent.
     */
    String mStrProCollection;
    StringBuffer mSbProCollections = new StringBuffer();

    /**
     * 1-based page number sent with each list request; every reload resets it to 1 and each
     * accepted load more raises it by one.
     */
    private int mPageIndex = 1;
    private int mPageSize = 10;
    /**
     * Rows counted as requested so far; it is advanced by mPageSize before each load-more check,
     * not taken from the size of the result.
     */
    private int mCurrentCounter = 0;
    /**
     * Total row count from the last non-empty page; until one arrives it stays 0, so the first
     * load more sets no more at once.
     */
    private int TOTAL_COUNTER;
    private String collectionNum = "";
    /**
     * True when the next result should replace the list (page 1), false when it should be appended
     * (load more).
     */
    private boolean isPull;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Posts the same LoginStateEvent(2) that the left image posts when it closes the screen,
        // so both ways out send it.
        EventBus.getDefault().post(new LoginStateEvent(2));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collection);
        ButterKnife.bind(this);
        imageLeft.setOnClickListener(mClick);
        navigationTitle.setText(getString(R.string.production_collection));
        tvNavigationRight.setText(getString(R.string.edit));
        tvNavigationRight.setOnClickListener(mClick);
        if (null == mLoadingDialog) {
            mLoadingDialog = ProgressBarUtil.getWaitingProgressDialogMatch(this);
        }
        mAdapter = new MyCollectionListAdapter(this, mLoadingDialog);
        mPresenter = new MyCollectionPresenter(this, mLoadingDialog);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleCollections.setLayoutManager(layoutManager);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mAdapter);
        recycleCollections.setAdapter(mLRecyclerViewAdapter);
        DividerDecoration divider = new DividerDecoration.Builder(this)
                .setHeight(R.dimen.default_divider_height)//分割线高度
                .setPadding(R.dimen.default_divider_padding)//分割线的padding
                .setColorResource(R.color.split)
                .build();
        recycleCollections.addItemDecoration(divider);
        /*添加ProductionCollection的下拉刷新，上拉加载更多*/
        //set header progress style
        recycleCollections.setRefreshProgressStyle(23);
        recycleCollections.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        recycleCollections.setLoadingMoreProgressStyle(22);
        recycleCollections.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts paging at page 1 and marks the result to replace the list.
                mPageIndex = 1;
                mCurrentCounter = 0;
                isPull = true;
                requestCollectionData();
                // These run as soon as requestCollectionData returns, without waiting for
                // upDataCollectionsUI.
                recycleCollections.refreshComplete();
                mLRecyclerViewAdapter.notifyDataSetChanged();
            }
        });
        recycleCollections.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Example with TOTAL_COUNTER 25 and mPageSize 10: the counter goes to 10 and then
                // 20, both below 25, so pages 2 and 3 are requested; the next call makes it 30 and
                // sets no more. The counter advances even when no page is requested.
                mCurrentCounter += mPageSize;
                //如果获取的数据小于总条数
                if (mCurrentCounter < TOTAL_COUNTER) {
                    mPageIndex++;
                    isPull = false;
                    requestCollectionData();
                    recycleCollections.loadMoreComplete();
                } else {
                    recycleCollections.setNoMore(true);
                }
            }
        });
        //设置头部加载颜色
        recycleCollections.setHeaderViewColor(R.color.colorAccent, R.color.dark, android.R.color.white);
        //设置底部加载颜色
        recycleCollections.setFooterViewColor(R.color.colorAccent, R.color.dark, android.R.color.white);
        //设置底部加载文字提示
        recycleCollections.setFooterViewHint(getString(R.string.is_loading), getString(R.string.no_more_already), getString(R.string.loading_failure));
        // onCreate makes no request directly, so the first page loads only if starting the refresh
        // here reaches the refresh listener above.
        recycleCollections.setRefreshing(true);
    }

    private OnClickListener mClick = new OnClickListener() {
        @Override
        public void doClick(View v) {
            switch (v.getId()) {
                case R.id.image_left:
                    // In edit mode the left image only leaves edit mode and reloads page 1; the
                    // screen stays open.
                    if (mFlagCanclePro == 2) {
                        tvNavigationRight.setText(getString(R.string.edit));
                        mFlagCanclePro = 1;
                        mSelectedListCollections.clear();
                        if (!TextUtils.isEmpty(mSbProCollections)) {
                            mSbProCollections.delete(0, mSbProCollections.length());
                        }
                        mStrProCollection = "";
                        // Reloads from page 1 and replaces the list.
                        mPageIndex = 1;
                        mCurrentCounter = 0;
                        isPull = true;
                        requestCollectionData();
                    } else {
                        // Outside edit mode it posts LoginStateEvent(2) before finishing, as
                        // onBackPressed does.
                        EventBus.getDefault().post(new LoginStateEvent(2));
                        finish();
                    }
                    break;

                case R.id.tvNavigationRight:
                    if (mFlagCanclePro == 1) {
                        tvNavigationRight.setText(getString(R.string.delete));
                        // Entering edit mode also reloads from page 1 with isPull set, so the list
                        // is replaced by the first page.
                        mFlagCanclePro = 2;
                        mPageIndex = 1;
                        mCurrentCounter = 0;
                        isPull = true;
                        requestCollectionData();
                    } else if (mFlagCanclePro == 2) {
                        // In edit mode the right button only asks for confirmation, and nothing is
                        // deleted unless onConfim runs; back or a touch outside dismisses the
                        // dialog.
                        Dialog dialog = DiaLogUtil.showConfimCancleDialog(MyCollectionActivity.this, getString(R.string.are_you_sure_delete_checked_collections), new ConfimCancleChirld() {
                            @Override
                            public void onConfim() {
                                // The selection and id buffer are rebuilt on each confirm, so
                                // confirming twice in one edit session does not repeat ids.
                                mSelectedListCollections.clear();
                                mSbProCollections.setLength(0);
                                mStrProCollection = "";
                                if (null != mListCollections && mListCollections.size() > 0) {
                                    // Selection is read from the isSelected flag of each bean in
                                    // mListCollections, so only rows loaded so far can be chosen.
                                    for (ProductCollectionBean vo : mListCollections) {
                                        if (vo.isSelected()) {
                                            mSelectedListCollections.add(vo);
                                        }
                                    }
                                }
                                if (null != mSelectedListCollections && mSelectedListCollections.size() > 0) {
                                    for (ProductCollectionBean collectioList : mSelectedListCollections) {
                                        // Example: selected product ids 12 and 7 build "12,7,",
                                        // and removing the last character gives "12,7".
                                        mSbProCollections.append(collectioList.getProductId() + ",");
                                    }
                                    if (!TextUtils.isEmpty(mSbProCollections) && mSbProCollections.length() > 1) {
                                        mStrProCollection = mSbProCollections.deleteCharAt(mSbProCollections.length() - 1).toString();
                                    }
                                }
                                // With no selected rows mStrProCollection stays empty, so a toast
                                // is shown and no request is sent.
                                if (TextUtils.isEmpty(mStrProCollection)) {
                                    DisplayUtil.showToast(getResources().getString(R.string.please_choose_pro));
                                } else {
                                    Map<String, String> params = RequestParamsFactory.getInstance().cancleProCollection(mStrProCollection);
                                    mPresenter.deleteCollections(URLManage.URL_CANCLE_COLLECTIONS, params);
                                }
                            }
                        });
                        dialog.setCanceledOnTouchOutside(true);
                        dialog.setCancelable(true);
                        dialog.show();
                    }
                    break;
            }

        }
    };

    /**
     * Builds the page request from the current mPageIndex and mPageSize, so callers set those and
     * isPull before calling.
     */
    public void requestCollectionData() {
        Map<String, String> params = RequestParamsFactory.getInstance().getProductionCollections(mPageIndex, mPageSize);
        mPresenter.getProductionCollectionsData(URLManage.URL_COLLECTIONS_LIST, params);
    }

    /**
     * 刷新ProductionCollections数据
     */
    public void clearCollectionsIDs() {
        // Returns to browse mode and reloads page 1 using the same steps the left image takes when
        // leaving edit mode.
        tvNavigationRight.setText(getString(R.string.edit));
        mFlagCanclePro = 1;
        mSelectedListCollections.clear();
        if (!TextUtils.isEmpty(mSbProCollections)) {
            mSbProCollections.delete(0, mSbProCollections.length());
        }
        mStrProCollection = "";
        mPageIndex = 1;
        mCurrentCounter = 0;
        isPull = true;
        requestCollectionData();
    }

    /**
     * A non-empty page replaces the list when isPull is true and is appended otherwise. A null or
     * empty result clears the list on refresh and keeps the loaded rows on load more. TOTAL_COUNTER
     * is updated only from a non-empty page.
     */
    public void upDataCollectionsUI(ProductCollectionRootBean productCollectionRootBean) {
        if (null != productCollectionRootBean && null != productCollectionRootBean.getResult() && productCollectionRootBean.getResult().size() > 0) {
            TOTAL_COUNTER = productCollectionRootBean.getTotalCount();
            if (isPull) {
                mListCollections.clear();
            }
            mListCollections.addAll(productCollectionRootBean.getResult());
            mAdapter.setProList(mListCollections);
        } else if (isPull) {
            mListCollections.clear();
            mAdapter.setProList(mListCollections);
        }
    }
}
