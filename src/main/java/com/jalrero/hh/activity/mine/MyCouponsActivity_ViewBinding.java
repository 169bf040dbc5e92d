/*
 * Copies eleven views from an inflated MyCouponsActivity layout into the activity's fields, and
 * later clears them. The constructor finds each view by resource id through ButterKnife's Utils
 * and passes the field name, so a missing or mistyped view fails with a message naming that field.
 * unbind nulls the same fields in the same order and then drops the target. The two methods must
 * stay in step: a field bound here but not cleared in unbind would keep its view reachable after
 * unbinding.
 */
package com.jalrero.hh.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrero.hh.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

@SuppressWarnings("unchecked")
public class MyCouponsActivity_ViewBinding<T extends MyCouponsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyCouponsActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tvUnused = Utils.findRequiredViewAsType(source, R.id.tv_unused, "field 'tvUnused'", TextView.class);
    // The three underline views are kept as plain View, so they use findRequiredView with no type
    // check.
    target.viewUnused = Utils.findRequiredView(source, R.id.view_unused, "field 'viewUnused'");
    target.layoutUnused = Utils.findRequiredViewAsType(source, R.id.layout_unused, "field 'layoutUnused'", RelativeLayout.class);
    target.tvUsed = Utils.findRequiredViewAsType(source, R.id.tv_used, "field 'tvUsed'", TextView.class);
    target.viewUsed = Utils.findRequiredView(source, R.id.view_used, "field 'viewUsed'");
    target.layoutUsed = Utils.findRequiredViewAsType(source, R.id.layout_used, "field 'layoutUsed'", RelativeLayout.class);
    target.tvOverdue = Utils.findRequiredViewAsType(source, R.id.tv_overdue, "field 'tvOverdue'", TextView.class);
    target.viewOverdue = Utils.findRequiredView(source, R.id.view_overdue, "field 'viewOverdue'");
    target.layoutOverdue = Utils.findRequiredViewAsType(source, R.id.layout_overdue, "field 'layoutOverdue'", RelativeLayout.class);
    target.recycleCoupons = Utils.findRequiredViewAsType(source, R.id.recycle_coupons, "field 'recycleCoupons'", LRecyclerView.class);
    target.layoutNoCoupon = Utils.findRequiredViewAsType(source, R.id.layout_no_coupon, "field 'layoutNoCoupon'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvUnused = null;
    target.viewUnused = null;
    target.layoutUnused = null;
    target.tvUsed = null;
    target.viewUsed = null;
    target.layoutUsed = null;
    target.tvOverdue = null;
    target.viewOverdue = null;
    target.layoutOverdue = null;
    target.recycleCoupons = null;
    target.layoutNoCoupon = null;

    this.target = null;
  }
}
