/*
 * Connects OrderCouponActivity's two @BindView fields to views in its layout and clears them on
 * unbind; each lookup throws IllegalStateException if the id is absent or the view has another
 * type.
 */
package com.jalrero.hh.activity.cart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrero.hh.R;

public class OrderCouponActivity_ViewBinding<T extends OrderCouponActivity> implements Unbinder {
  protected T target;

  @UiThread
  public OrderCouponActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.listviewCoupon = Utils.findRequiredViewAsType(source, R.id.listview_coupon, "field 'listviewCoupon'", ListView.class);
    target.layoutNoCoupon = Utils.findRequiredViewAsType(source, R.id.layout_no_coupon, "field 'layoutNoCoupon'", LinearLayout.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listviewCoupon = null;
    target.layoutNoCoupon = null;

    this.target = null;
  }
}
