/*
 * Shows the user's coupons under three tabs (unused, used, overdue) as a paged list with
 * pull-to-refresh and load-more. onCreate requests the per-tab counts once, highlights the unused
 * tab and sets up the LRecyclerView. Tab clicks, refresh and load more set mFlag, mPageIndex,
 * mCurrentCounter and isPull before getCouponsList sends the request through MyCouponsPresenter.
 * Results return through upDataCouponsList, which replaces or extends mListData and switches
 * between the list and the empty layout. upDataCouponsListFailure rolls back a failed load more,
 * and upDataCuponCount writes the counts into the tab labels.
 */
package com.jalrero.hh.activity.mine;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrero.hh.R;
import com.jalrero.hh.ShopApplication;
import com.jalrero.hh.activity.base.BaseActivity;
import com.jalrero.hh.adapter.mine.MyCouponsListAdapter;
import com.jalrero.hh.bean.mine.CouponCountStateBeanRoot;
import com.jalrero.hh.bean.mine.MyCouponBean;
import com.jalrero.hh.custom.OnClickListener;
import com.jalrero.hh.http.RequestParamsFactory;
import com.jalrero.hh.http.URLManage;
import com.jalrero.hh.presenter.mine.MyCouponsPresenter;
import com.jalrero.hh.util.ProgressBarUtil;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MyCouponsActivity extends BaseActivity {
    @BindView(R.id.tv_unused)
    TextView tvUnused;
    @BindView(R.id.view_unused)
    View viewUnused;
    @BindView(R.id.layout_unused)
    RelativeLayout layoutUnused;
    @BindView(R.id.tv_used)
    TextView tvUsed;
    @BindView(R.id.view_used)
    View viewUsed;
    @BindView(R.id.layout_used)
    RelativeLayout layoutUsed;
    @BindView(R.id.tv_overdue)
    TextView tvOverdue;
    @BindView(R.id.view_overdue)
    View viewOverdue;
    @BindView(R.id.layout_overdue)
    RelativeLayout layoutOverdue;
    @BindView(R.id.layout_no_coupon)
    LinearLayout layoutNoCoupon;
    @BindView(R.id.recycle_coupons)
    LRecyclerView recycleCoupons;

    private Dialog mLoadingDialog;
    private MyCouponsPresenter mPresenter;
    /**
     * Tab clicks set 0 for unused, 2 for used and 1 for overdue; getCouponsList sends status "N",
     * "Y" and "P" for these, and any other value sends no request.
     */
    private int mFlag;//0未使用  1已失效  2已使用
    private MyCouponsListAdapter mAdapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private boolean isPull;
    private int mPageIndex = 1;
    private int mPageSize = 10;
    private int mCurrentCounter = 0;
    private int TOTAL_COUNTER;
    /**
     * All coupon rows loaded for the current tab; they are cleared only when a non-empty result
     * arrives with isPull set.
     */
    private List<MyCouponBean.CouponRoot.Coupon> mListData = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_coupons);
        ButterKnife.bind(this);
        initTitle(getString(R.string.my_coupon), R.mipmap.icon_back);
        if (null == mLoadingDialog) {
            mLoadingDialog = ProgressBarUtil.getWaitingProgressDialogMatch(this);
        }
        mPresenter = new MyCouponsPresenter(this, mLoadingDialog);
        layoutUnused.setOnClickListener(mClick);
        layoutUsed.setOnClickListener(mClick);
        layoutOverdue.setOnClickListener(mClick);
        // The counts request is made only here, so switching tabs or refreshing does not update
        // the labels.
        Map<String, String> params = RequestParamsFactory.getInstance().getCouponCount(ShopApplication.instance.getUserInfoBean().getSysUserId() + "");
        mPresenter.getCouponsCount(URLManage.URL_COUPONS_COUNT, params);
        // Unused is the starting tab; mFlag defaults to 0, which matches this highlight.
        tvUnused.setTextColor(getResources().getColor(R.color.color_red));
        viewUnused.setBackgroundColor(getResources().getColor(R.color.color_red));
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleCoupons.setLayoutManager(manager);
        mAdapter = new MyCouponsListAdapter(this);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mAdapter);
        recycleCoupons.setAdapter(mLRecyclerViewAdapter);
        /*添加优惠券列表的下拉刷新，上拉加载更多*/
        //set header progress style
        recycleCoupons.setRefreshProgressStyle(23);
        recycleCoupons.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        recycleCoupons.setLoadingMoreProgressStyle(22);
        recycleCoupons.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh reloads page 1 of the current tab and marks the result to replace
                // mListData.
                isPull = true;
                mPageIndex = 1;
                mCurrentCounter = 0;
                getCouponsList();
                // These run as soon as getCouponsList returns, without waiting for
                // upDataCouponsList.
                recycleCoupons.refreshComplete();
                mLRecyclerViewAdapter.notifyDataSetChanged();
            }
        });
        recycleCoupons.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Example with TOTAL_COUNTER 15 and mPageSize 10: the first load more brings the
                // counter to 10 and requests page 2, and the next brings it to 20 and sets no
                // more. If a requested page fails, upDataCouponsListFailure takes the step back.
                mCurrentCounter += mPageSize;
                //如果获取的数据小于总条数
                if (mCurrentCounter < TOTAL_COUNTER) {
                    mPageIndex++;
                    isPull = false;
                    getCouponsList();
                    recycleCoupons.loadMoreComplete();
                } else {
                    recycleCoupons.setNoMore(true);
                }
            }
        });
        //设置头部加载颜色
        recycleCoupons.setHeaderViewColor(R.color.colorAccent, R.color.dark, android.R.color.white);
        //设置底部加载颜色
        recycleCoupons.setFooterViewColor(R.color.colorAccent, R.color.dark, android.R.color.white);
        //设置底部加载文字提示
        recycleCoupons.setFooterViewHint(getString(R.string.is_loading), getString(R.string.no_more_already), getString(R.string.loading_failure));
        recycleCoupons.setRefreshing(true);
    }

    private OnClickListener mClick = new OnClickListener() {
        @Override
        public void doClick(View v) {
            // Every tab click clears all three highlights and then highlights only the clicked
            // tab; isPull is set so the first page of the new tab replaces the previous tab's
            // rows.
            reset();
            isPull = true;
            switch (v.getId()) {
                case R.id.layout_unused:
                    //未使用
                    mCurrentCounter = 0;
                    mPageIndex = 1;
                    mFlag = 0;
                    // Clearing no more lets load more run again after a previous tab reached its
                    // end.
                    recycleCoupons.setNoMore(false);
                    tvUnused.setTextColor(getResources().getColor(R.color.color_red));
                    viewUnused.setBackgroundColor(getResources().getColor(R.color.color_red));
                    break;
                case R.id.layout_used:
                    //已使用
                    mCurrentCounter = 0;
                    mPageIndex = 1;
                    mFlag = 2;
                    recycleCoupons.setNoMore(false);
                    tvUsed.setTextColor(getResources().getColor(R.color.color_red));
                    viewUsed.setBackgroundColor(getResources().getColor(R.color.color_red));
                    break;
                case R.id.layout_overdue:
                    //已过期
                    mCurrentCounter = 0;
                    mPageIndex = 1;
                    mFlag = 1;
                    recycleCoupons.setNoMore(false);
                    tvOverdue.setTextColor(getResources().getColor(R.color.color_red));
                    viewOverdue.setBackgroundColor(getResources().getColor(R.color.color_red));
                    break;
            }
            getCouponsList();
        }
    };

    @Override
    public void onNavClick() {
        finish();
    }

    private void getCouponsList() {
        Map<String, String> params;
        switch (mFlag) {
            case 0:
                //未使用
                params = RequestParamsFactory.getInstance().getCouponsList(mPageIndex + "", mPageSize + "", "N", ShopApplication.instance.getUserInfoBean().getSysUserId() + "");
                mPresenter.getCouponsListData(URLManage.URL_COUPONS_LIST, params);
                break;

            case 1:
                //已过期
                params = RequestParamsFactory.getInstance().getCouponsList(mPageIndex + "", mPageSize + "", "P", ShopApplication.instance.getUserInfoBean().getSysUserId() + "");
                mPresenter.getCouponsListData(URLManage.URL_COUPONS_LIST, params);
                break;
            case 2:
                //已使用
                params = RequestParamsFactory.getInstance().getCouponsList(mPageIndex + "", mPageSize + "", "Y", ShopApplication.instance.getUserInfoBean().getSysUserId() + "");
                mPresenter.getCouponsListData(URLManage.URL_COUPONS_LIST, params);
                break;
            default:
                break;
        }
    }

    /**
     * 刷新优惠券数据
     */
    public void upDataCouponsList(MyCouponBean.CouponRoot couponRoot) {
        // A null root or an empty page hides the list and shows the empty layout, but mListData is
        // not cleared; TOTAL_COUNTER is taken from any non-null root, even with an empty result.
        if (null == couponRoot) {
            recycleCoupons.setVisibility(View.GONE);
            layoutNoCoupon.setVisibility(View.VISIBLE);
        } else {
            if (null != couponRoot) {
                TOTAL_COUNTER = couponRoot.getTotalCount();
                List<MyCouponBean.CouponRoot.Coupon> list = couponRoot.getResult();
                if (null == list || list.size() == 0) {
                    recycleCoupons.setVisibility(View.GONE);
                    layoutNoCoupon.setVisibility(View.VISIBLE);
                    layoutNoCoupon.setVisibility(View.VISIBLE);
                } else {
                    recycleCoupons.setVisibility(View.VISIBLE);
                    layoutNoCoupon.setVisibility(View.GONE);
                    // Only a refresh or a tab switch (isPull) clears mListData; a load more
                    // appends to it.
                    if (isPull) {
                        mListData.clear();
                    }
                    TOTAL_COUNTER = couponRoot.getTotalCount();
                    mListData.addAll(list);
                    mAdapter.setList(mListData);
                }
            }
        }
    }

    public void upDataCouponsListFailure() {
        // Only a failed load more is rolled back, so the next one asks for the same page: page 3
        // with counter 20 returns to page 2 with counter 10.
        if (!isPull) {
            mPageIndex--;
            mCurrentCounter -= mPageSize;
        }
    }

    /**
     * Gives all three tabs the neutral text colour and a white underline, so the caller can then
     * highlight one.
     */
    private void reset() {
        tvUnused.setTextColor(getResources().getColor(R.color.color_one_level));
        tvUsed.setTextColor(getResources().getColor(R.color.color_one_level));
        tvOverdue.setTextColor(getResources().getColor(R.color.color_one_level));
        viewUnused.setBackgroundColor(getResources().getColor(R.color.colorWhite));
        viewUsed.setBackgroundColor(getResources().getColor(R.color.colorWhite));
        viewOverdue.setBackgroundColor(getResources().getColor(R.color.colorWhite));
    }

    public void upDataCuponCount(CouponCountStateBeanRoot.CouponCountStateBean couponCountStateBean) {
        // Each label becomes its string followed by the count in brackets, such as "(3)"; a null
        // bean leaves the labels unchanged.
        if (null != couponCountStateBean) {
            tvUnused.setText(getString(R.string.unused) + "(" + couponCountStateBean.getN() + ")");
            tvUsed.setText(getString(R.string.used) + "(" + couponCountStateBean.getY() + ")");
            tvOverdue.setText(getString(R.string.overdue) + "(" + couponCountStateBean.getP() + ")");
        }
    }
}
