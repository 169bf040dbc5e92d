/*
 * Binds each annotated view field of CustomerDetailActivity to its view in the layout, then
 * releases them. The constructor finds all 14 views under source by id and stores them straight
 * into the target's package-private fields, keeping the target. unbind nulls the same 14 fields
 * and forgets the target. Construction comes first, and unbind may run only once: a second call
 * throws.
 */
package com.jalrero.hh.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrero.hh.R;
import com.jalrero.hh.custom.CustomGridView;
import com.jalrero.hh.custom.RoundImageView;

/**
 * T lets the same binding fill a CustomerDetailActivity or any subclass of it, since only the
 * inherited fields are written.
 */
public class CustomerDetailActivity_ViewBinding<T extends CustomerDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Each lookup throws at once if its id is missing under source or its view is not of the
   * requested class. A layout that lacks one of these views therefore fails here, not later at
   * first use.
   */
  @UiThread
  public CustomerDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted "field '…'" text only names the field in the exception message when the lookup
    // fails.
    target.headPortraitRiv = Utils.findRequiredViewAsType(source, R.id.head_portrait_riv, "field 'headPortraitRiv'", RoundImageView.class);
    target.customerNameTv = Utils.findRequiredViewAsType(source, R.id.customer_name_tv, "field 'customerNameTv'", TextView.class);
    target.customerIdTv = Utils.findRequiredViewAsType(source, R.id.customer_id_tv, "field 'customerIdTv'", TextView.class);
    target.customerPhoneTv = Utils.findRequiredViewAsType(source, R.id.customer_phone_tv, "field 'customerPhoneTv'", TextView.class);
    target.customerEmailTv = Utils.findRequiredViewAsType(source, R.id.customer_email_tv, "field 'customerEmailTv'", TextView.class);
    target.goldMemberTv = Utils.findRequiredViewAsType(source, R.id.gold_member_tv, "field 'goldMemberTv'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'addressTv'", TextView.class);
    target.lastOrderTimeTv = Utils.findRequiredViewAsType(source, R.id.last_order_time_tv, "field 'lastOrderTimeTv'", TextView.class);
    target.goodsGridView = Utils.findRequiredViewAsType(source, R.id.goods_grid_view, "field 'goodsGridView'", CustomGridView.class);
    target.goodsListLl = Utils.findRequiredViewAsType(source, R.id.goods_list_ll, "field 'goodsListLl'", LinearLayout.class);
    target.moreOrderLl = Utils.findRequiredViewAsType(source, R.id.more_order_ll, "field 'moreOrderLl'", LinearLayout.class);
    target.purchaseQuantityTv = Utils.findRequiredViewAsType(source, R.id.purchase_quantity_tv, "field 'purchaseQuantityTv'", TextView.class);
    target.purchaseAmountTv = Utils.findRequiredViewAsType(source, R.id.purchase_amount_tv, "field 'purchaseAmountTv'", TextView.class);
    target.valetOrderBtn = Utils.findRequiredViewAsType(source, R.id.valet_order_btn, "field 'valetOrderBtn'", Button.class);
  }

  /**
   * A subclass that overrides unbind must call this version, or the fields listed here stay set.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so this guard makes a repeated call fail loudly
    // instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field drops the activity's references to the views it was bound to.
    target.headPortraitRiv = null;
    target.customerNameTv = null;
    target.customerIdTv = null;
    target.customerPhoneTv = null;
    target.customerEmailTv = null;
    target.goldMemberTv = null;
    target.addressTv = null;
    target.lastOrderTimeTv = null;
    target.goodsGridView = null;
    target.goodsListLl = null;
    target.moreOrderLl = null;
    target.purchaseQuantityTv = null;
    target.purchaseAmountTv = null;
    target.valetOrderBtn = null;

    // Clearing the stored target is what arms the guard above for any later call.
    this.target = null;
  }
}
