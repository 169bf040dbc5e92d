/*
 * Sales performance screen with three tabs: today, this month and last month. Each tab is a
 * clickable layout. When a tab is clicked, doClick marks it as selected, unmarks the other two,
 * and sets the chart title and the detail heading to that period's text. Setup in onCreate binds
 * the views, sets up the loading dialog, attaches an adapter that holds an empty list, and opens
 * on the day tab.
 */
package com.jalrero.hh.activity.chart;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrero.hh.R;
import com.jalrero.hh.activity.base.BaseActivity;
import com.jalrero.hh.custom.CustomListView;
import com.jalrero.hh.custom.OnClickCallbackListener;
import com.jalrero.hh.custom.PullToRefreshScrollView;
import com.jalrero.hh.util.ProgressBarUtil;

import java.util.ArrayList;

/**
 * 销售业绩
 */
public class SalesPerformanceActivity extends BaseActivity implements OnClickCallbackListener.OnClickCallback {

    @BindView(R.id.day_payment_tv)
    TextView dayPaymentTv;
    @BindView(R.id.order_count_day_tv)
    TextView orderCountDayTv;
    @BindView(R.id.month_payment_tv)
    TextView monthPaymentTv;
    @BindView(R.id.order_count_month_tv)
    TextView orderCountMonthTv;
    @BindView(R.id.last_month_payment_tv)
    TextView lastMonthPaymentTv;
    @BindView(R.id.order_count_last_tv)
    TextView orderCountLastTv;
    @BindView(R.id.day_linear_layout)
    LinearLayout dayLinearLayout;
    @BindView(R.id.month_linear_layout)
    LinearLayout monthLinearLayout;
    @BindView(R.id.last_month_linear_layout)
    LinearLayout lastMonthLinearLayout;
    @BindView(R.id.chart_title_tv)
    TextView chartTitleTv;
    @BindView(R.id.performance_detail_tv)
    TextView performanceDetailTv;
    @BindView(R.id.detail_list_view)
    CustomListView detailListView;
    @BindView(R.id.pull_scrollView)
    PullToRefreshScrollView pullScrollView;

    private int performanceType;
    /**
     * Waiting dialog, built at most once in onCreate.
     */
    private Dialog mLoadingDialog;
    private PerformanceListAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sales_performance);
        ButterKnife.bind(this);
        initTitle(getResources().getString(R.string.performance_examine), R.mipmap.icon_back);
        // The null check keeps a dialog that already exists and builds one only if none is
        // present.
        if (mLoadingDialog == null) {
            mLoadingDialog = ProgressBarUtil.getWaitingProgressDialogMatch(this);
        }
        // The adapter starts with an empty list, so the detail list view shows no rows until data
        // is set.
        mAdapter = new PerformanceListAdapter(this);
        detailListView.setAdapter(mAdapter);
        mAdapter.setList(new ArrayList<PerformanceDetailBean>());

        initData();
    }

    /**
     * Opens the screen in the day state, the same state a click on the day tab gives.
     */
    private void initData() {
        setPerformanceInfo();
    }

    @Override
    public void doClick(View v) {
        // Goes by the clicked view's id. Every tab branch sets selected to true on exactly one of
        // the three layouts, so only one tab is marked at a time. Ids not listed here fall to the
        // default branch and change nothing.
        switch (v.getId()) {
            // The day tab reuses setPerformanceInfo, so the first screen and a later day click
            // look the same.
            case R.id.day_linear_layout:
                setPerformanceInfo();
                break;
            case R.id.month_linear_layout:
                dayLinearLayout.setSelected(false);
                monthLinearLayout.setSelected(true);
                lastMonthLinearLayout.setSelected(false);
                chartTitleTv.setText(getString(R.string.performance_month_source));
                performanceDetailTv.setText(getString(R.string.performance_month_detail));
                break;
            case R.id.last_month_linear_layout:
                dayLinearLayout.setSelected(false);
                monthLinearLayout.setSelected(false);
                lastMonthLinearLayout.setSelected(true);
                chartTitleTv.setText(getString(R.string.performance_last_source));
                performanceDetailTv.setText(getString(R.string.performance_last_detail));
                break;
            default:
                break;
        }
    }

    /**
     * Marks the day tab as selected, unmarks month and last month, and sets both labels to the day
     * texts.
     */
    private void setPerformanceInfo() {
        dayLinearLayout.setSelected(true);
        monthLinearLayout.setSelected(false);
        lastMonthLinearLayout.setSelected(false);
        chartTitleTv.setText(getString(R.string.performance_day_source));
        performanceDetailTv.setText(getString(R.string.performance_day_detail));
    }

}
