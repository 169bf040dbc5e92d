/*
 * Binds the views of SalesPerformanceActivity's layout to the activity's fields and releases them
 * again. The constructor finds each required view by id in the source, casts it to the field's
 * type, and assigns it. unbind clears the same fields and drops the target. unbind may run only
 * once, after the constructor.
 */
package com.jalrero.hh.activity.chart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrero.hh.R;
import com.jalrero.hh.custom.CustomListView;
import com.jalrero.hh.custom.PullToRefreshScrollView;

/**
 * Generic over the activity type, so a subclass of SalesPerformanceActivity can be bound by this
 * same class.
 */
public class SalesPerformanceActivity_ViewBinding<T extends SalesPerformanceActivity> implements Unbinder {
  /**
   * A null value here means unbind has already run.
   */
  protected T target;

  /**
   * Reads the view hierarchy, so it must be called on the UI thread.
   */
  @UiThread
  public SalesPerformanceActivity_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type throws, with the quoted field text in the message,
    // at bind time rather than at first use.
    target.dayPaymentTv = Utils.findRequiredViewAsType(source, R.id.day_payment_tv, "field 'dayPaymentTv'", TextView.class);
    target.orderCountDayTv = Utils.findRequiredViewAsType(source, R.id.order_count_day_tv, "field 'orderCountDayTv'", TextView.class);
    target.monthPaymentTv = Utils.findRequiredViewAsType(source, R.id.month_payment_tv, "field 'monthPaymentTv'", TextView.class);
    target.orderCountMonthTv = Utils.findRequiredViewAsType(source, R.id.order_count_month_tv, "field 'orderCountMonthTv'", TextView.class);
    target.lastMonthPaymentTv = Utils.findRequiredViewAsType(source, R.id.last_month_payment_tv, "field 'lastMonthPaymentTv'", TextView.class);
    target.orderCountLastTv = Utils.findRequiredViewAsType(source, R.id.order_count_last_tv, "field 'orderCountLastTv'", TextView.class);
    // The three tab layouts are bound as LinearLayout, so the activity can toggle their selected
    // state.
    target.dayLinearLayout = Utils.findRequiredViewAsType(source, R.id.day_linear_layout, "field 'dayLinearLayout'", LinearLayout.class);
    target.monthLinearLayout = Utils.findRequiredViewAsType(source, R.id.month_linear_layout, "field 'monthLinearLayout'", LinearLayout.class);
    target.lastMonthLinearLayout = Utils.findRequiredViewAsType(source, R.id.last_month_linear_layout, "field 'lastMonthLinearLayout'", LinearLayout.class);
    target.chartTitleTv = Utils.findRequiredViewAsType(source, R.id.chart_title_tv, "field 'chartTitleTv'", TextView.class);
    target.performanceDetailTv = Utils.findRequiredViewAsType(source, R.id.performance_detail_tv, "field 'performanceDetailTv'", TextView.class);
    target.detailListView = Utils.findRequiredViewAsType(source, R.id.detail_list_view, "field 'detailListView'", CustomListView.class);
    target.pullScrollView = Utils.findRequiredViewAsType(source, R.id.pull_scrollView, "field 'pullScrollView'", PullToRefreshScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws instead of passing quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each field assigned in the constructor is cleared here, so no view is left referenced after
    // unbinding.
    target.dayPaymentTv = null;
    target.orderCountDayTv = null;
    target.monthPaymentTv = null;
    target.orderCountMonthTv = null;
    target.lastMonthPaymentTv = null;
    target.orderCountLastTv = null;
    target.dayLinearLayout = null;
    target.monthLinearLayout = null;
    target.lastMonthLinearLayout = null;
    target.chartTitleTv = null;
    target.performanceDetailTv = null;
    target.detailListView = null;
    target.pullScrollView = null;

    // Clearing the target last makes any later unbind fail the check above.
    this.target = null;
  }
}
