/*
 * Connects an OrderActivity to the views of its layout. The constructor looks up each view by
 * resource id under the given root and writes it straight into the activity's fields. unbind()
 * later sets those same fields back to null. The two calls must come in that order, once each: a
 * second unbind() fails because the stored target has already been cleared.
 */
package com.jalrero.hh.activity.mine.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrero.hh.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

/**
 * The bound fields are assigned directly from this class, so none of them in OrderActivity can be
 * private. T lets the same binder serve OrderActivity or a subclass of it.
 */
public class OrderActivity_ViewBinding<T extends OrderActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind(); null after that marks the binding as released.
   */
  protected T target;

  @UiThread
  public OrderActivity_ViewBinding(T target, View source) {
    // Must run on the UI thread. findRequiredViewAsType throws IllegalStateException when an id is
    // absent under source or the view is not of the given class, and the quoted field name only
    // goes into that message. So the layout must contain all twenty ids below.
    this.target = target;

    target.tvWhole = Utils.findRequiredViewAsType(source, R.id.tv_whole, "field 'tvWhole'", TextView.class);
    // The view_* entries are fetched as plain View with no class check, so any widget with that id
    // is accepted.
    target.viewWhole = Utils.findRequiredView(source, R.id.view_whole, "field 'viewWhole'");
    target.layoutWhole = Utils.findRequiredViewAsType(source, R.id.layout_whole, "field 'layoutWhole'", RelativeLayout.class);
    target.tvPendingPayment = Utils.findRequiredViewAsType(source, R.id.tv_pending_payment, "field 'tvPendingPayment'", TextView.class);
    target.viewPendingPayment = Utils.findRequiredView(source, R.id.view_pending_payment, "field 'viewPendingPayment'");
    target.layoutPendingPayment = Utils.findRequiredViewAsType(source, R.id.layout_pending_payment, "field 'layoutPendingPayment'", RelativeLayout.class);
    target.tvDelivery = Utils.findRequiredViewAsType(source, R.id.tv_delivery, "field 'tvDelivery'", TextView.class);
    target.viewDelivery = Utils.findRequiredView(source, R.id.view_delivery, "field 'viewDelivery'");
    target.layoutDelivery = Utils.findRequiredViewAsType(source, R.id.layout_delivery, "field 'layoutDelivery'", RelativeLayout.class);
    target.tvGoods = Utils.findRequiredViewAsType(source, R.id.tv_goods, "field 'tvGoods'", TextView.class);
    target.viewGoods = Utils.findRequiredView(source, R.id.view_goods, "field 'viewGoods'");
    target.layoutGoods = Utils.findRequiredViewAsType(source, R.id.layout_goods, "field 'layoutGoods'", RelativeLayout.class);
    target.tvEvaluation = Utils.findRequiredViewAsType(source, R.id.tv_evaluation, "field 'tvEvaluation'", TextView.class);
    target.viewEvaluation = Utils.findRequiredView(source, R.id.view_evaluation, "field 'viewEvaluation'");
    target.layoutEvaluation = Utils.findRequiredViewAsType(source, R.id.layout_evaluation, "field 'layoutEvaluation'", RelativeLayout.class);
    target.tvCancle = Utils.findRequiredViewAsType(source, R.id.tv_cancle, "field 'tvCancle'", TextView.class);
    target.viewCancle = Utils.findRequiredView(source, R.id.view_cancle, "field 'viewCancle'");
    target.layoutCancle = Utils.findRequiredViewAsType(source, R.id.layout_cancle, "field 'layoutCancle'", RelativeLayout.class);
    target.imgNoData = Utils.findRequiredViewAsType(source, R.id.img_no_data, "field 'imgNoData'", ImageView.class);
    // The list is checked against LRecyclerView, so the layout must declare that class, or a
    // subclass, at recycle_order.
    target.recycleOrder = Utils.findRequiredViewAsType(source, R.id.recycle_order, "field 'recycleOrder'", LRecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second call, since the first one leaves this.target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Dropping each reference lets the views be garbage-collected even while the activity object
    // itself stays reachable.
    target.tvWhole = null;
    target.viewWhole = null;
    target.layoutWhole = null;
    target.tvPendingPayment = null;
    target.viewPendingPayment = null;
    target.layoutPendingPayment = null;
    target.tvDelivery = null;
    target.viewDelivery = null;
    target.layoutDelivery = null;
    target.tvGoods = null;
    target.viewGoods = null;
    target.layoutGoods = null;
    target.tvEvaluation = null;
    target.viewEvaluation = null;
    target.layoutEvaluation = null;
    target.tvCancle = null;
    target.viewCancle = null;
    target.layoutCancle = null;
    target.imgNoData = null;
    target.recycleOrder = null;

    // Cleared last, so that the guard above fires on any later call.
    this.target = null;
  }
}
