/*
 * Shows the user's points records in a paged list with pull-to-refresh and load-more. Both
 * gestures change shared paging state (page index, loaded counter, total count and the pull flag)
 * and then call getIntegralData, which posts the page request. Its callback either replaces or
 * appends rows in mListData, depending on mIsPull, or rolls the paging state back when a load-more
 * request fails. The loading dialog is created once in onCreate and must exist before any request,
 * because every request shows it and both callbacks dismiss it.
 */
package com.jalrero.hh.activity.mine;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrero.hh.R;
import com.jalrero.hh.activity.base.BaseActivity;
import com.jalrero.hh.adapter.mine.MyIntegralListAdapter;
import com.jalrero.hh.bean.login.UserLoginFailureBean;
import com.jalrero.hh.bean.mine.IntegralBean;
import com.jalrero.hh.bean.mine.IntegralRoot;
import com.jalrero.hh.http.HttpApiUtils;
import com.jalrero.hh.http.RequestParamsFactory;
import com.jalrero.hh.http.URLManage;
import com.jalrero.hh.http.callback.StringCallback;
import com.jalrero.hh.util.DisplayUtil;
import com.jalrero.hh.util.ProgressBarUtil;
import com.github.jdsjlzx.ItemDecoration.DividerDecoration;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 我的积分
 */
public class MyIntegralActivity extends BaseActivity {

    @BindView(R.id.recycle_integral)
    LRecyclerView recycleIntegral;
    @BindView(R.id.layout_no_data)
    LinearLayout layoutNoData;

    private MyIntegralListAdapter mAdapter;

    /**
     * Pages are 1-based; a refresh resets to page 1 and each accepted load-more moves on by one.
     */
    private int mPageIndex = 1;
    private int mPageSize = 10;
    /**
     * Total row count reported by the server; it changes only when a response carries rows, and
     * stays 0 until then.
     */
    private int TOTAL_COUNTER ;

    private List<IntegralBean> mListData = new ArrayList<>();


    //RecycleView
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    /**
     * Rows assumed loaded before the next page, counted in steps of mPageSize rather than from
     * actual results.
     */
    private int mCurrentCounter = 0;
    /**
     * True for a refresh, false for load-more; decides whether a response replaces the list and
     * whether an error rolls paging back.
     */
    private boolean mIsPull;

    private Dialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral);
        ButterKnife.bind(this);
        initTitle(getResources().getString(R.string.integral_record), R.mipmap.icon_back);

        if (mLoadingDialog == null) {
            mLoadingDialog = ProgressBarUtil.getWaitingProgressDialogMatch(this);
        }

        mAdapter = new MyIntegralListAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleIntegral.setLayoutManager(layoutManager);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mAdapter);
        recycleIntegral.setAdapter(mLRecyclerViewAdapter);
        DividerDecoration divider = new DividerDecoration.Builder(this)
                .setHeight(R.dimen.default_divider_height)
                .setPadding(R.dimen.default_divider_padding)
                .setColorResource(R.color.split)
                .build();
        recycleIntegral.addItemDecoration(divider);
        //设置刷新header的progress的style
        recycleIntegral.setRefreshProgressStyle(23);
        recycleIntegral.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        //设置加载更多底部脚progress的style
        recycleIntegral.setLoadingMoreProgressStyle(22);
        //下拉刷新
        recycleIntegral.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh resets paging and marks the request as a pull, so its response clears
                // the old rows first.
                mPageIndex = 1;
                mCurrentCounter = 0;
                mIsPull = true;
                getIntegralData();
                recycleIntegral.refreshComplete();
                mLRecyclerViewAdapter.notifyDataSetChanged();
            }
        });
        //上拉加载更多
        recycleIntegral.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The counter is raised before the check. With 25 rows in total, the first
                // load-more gives 10 < 25 and requests page 2, and the second gives 20 < 25 and
                // requests page 3. The third gives 30 and only marks no more; the counter stays at
                // 30 until a refresh resets it.
                mCurrentCounter += mPageSize;
                if (mCurrentCounter < TOTAL_COUNTER) {
                    // loading more
                    mPageIndex++;
                    mIsPull = false;
                    getIntegralData();
                    recycleIntegral.loadMoreComplete();
                } else {
                    recycleIntegral.setNoMore(true);
                }
            }
        });

        recycleIntegral.setHeaderViewColor(R.color.colorAccent, R.color.dark, android.R.color.white);
        recycleIntegral.setFooterViewColor(R.color.colorAccent, R.color.dark, android.R.color.white);
        recycleIntegral.setFooterViewHint(getString(R.string.is_loading), getString(R.string.no_more_already), getString(R.string.loading_failure));
        // Opens the screen with the list in its refreshing state.
        recycleIntegral.setRefreshing(true);
    }

    /**
     * 获取数据
     */
    private void getIntegralData() {

        // Parameters are built from the current paging fields, so callers must update mPageIndex
        // before calling.
        Map<String, String> params = RequestParamsFactory.getInstance().getIntegral(mPageIndex+"", mPageSize +"");
        mLoadingDialog.show();
        HttpApiUtils.getInstance().post(URLManage.URL_MY_INTEGRAL, params, new StringCallback() {
            @Override
            public void onErrorMsg(Call call, String obj, int id) {
                mLoadingDialog.dismiss();
                // A failed load-more undoes its step, so the next load-more asks for the same page
                // again; a failed refresh leaves page 1 in place.
                if (!mIsPull) {
                    mPageIndex--;
                    mCurrentCounter -= mPageSize;
                }
                // A non-empty error body is parsed for a server message; if parsing throws, the
                // exception is only printed and no toast is shown.
                if (!TextUtils.isEmpty(obj)) {
                    Gson gson = new Gson();
                    try {
                        UserLoginFailureBean bean = gson.fromJson(obj, UserLoginFailureBean.class);
                        DisplayUtil.showToast(bean.getMsg());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    DisplayUtil.showToast(getString(R.string.get_integral_failure));
                }
            }

            @Override
            public void onResponse(String response, int id) {
                // An empty response dismisses the dialog and changes nothing else.
                mLoadingDialog.dismiss();
                if (!TextUtils.isEmpty(response)) {
                    Gson gson = new Gson();
                    try {
                        IntegralRoot bean = gson.fromJson(response, IntegralRoot.class);
                        // A null result or an empty page switches to the empty-data layout unless
                        // a later page comes back empty after rows were loaded. The total count and
                        // the list are only updated when rows arrive.
                        if (bean != null && bean.getResult() != null && bean.getResult().size() > 0) {
                            recycleIntegral.setVisibility(View.VISIBLE);
                            layoutNoData.setVisibility(View.GONE);
                            TOTAL_COUNTER = bean.getTotalCount();
                            if (mIsPull) {
                                mListData.clear();
                            }
                            // Rows are appended after the optional clear, and the adapter then
                            // receives the same list object.
                            mListData.addAll(bean.getResult());
                            mAdapter.setList(mListData);
                        } else if (mIsPull || mListData.isEmpty()) {
                            recycleIntegral.setVisibility(View.GONE);
                            layoutNoData.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public void onNavClick() {
        finish();
    }
}
