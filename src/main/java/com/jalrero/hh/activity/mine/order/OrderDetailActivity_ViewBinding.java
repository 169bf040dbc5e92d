/*
 * Binds thirty-eight views of an order detail layout into OrderDetailActivity's fields and later
 * releases them. The constructor resolves each id under the given root view, checks the view's
 * class and assigns it to the matching field. unbind() nulls every one of those fields and then
 * forgets the activity. Construction must come before any use of the fields, and unbind() may run
 * only once.
 */
package com.jalrero.hh.activity.mine.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrero.hh.R;
import com.jalrero.hh.custom.CustomListView;

/**
 * Fields are written directly from here, so every bound field of OrderDetailActivity must be
 * visible to this package. T allows subclasses of the activity as targets.
 */
public class OrderDetailActivity_ViewBinding<T extends OrderDetailActivity> implements Unbinder {
  /**
   * Holds the activity between construction and unbind(); null afterwards.
   */
  protected T target;

  @UiThread
  public OrderDetailActivity_ViewBinding(T target, View source) {
    // Called on the UI thread with the activity and the root view to search. A null target makes
    // the first field assignment throw.
    this.target = target;

    // Each lookup throws IllegalStateException if the id is missing under source or the found view
    // is not of the named class; the quoted field text only feeds that message. Fields are set in
    // this order, so a failure partway leaves the earlier fields set and the later ones untouched.
    target.tvOrderState = Utils.findRequiredViewAsType(source, R.id.tv_order_state, "field 'tvOrderState'", TextView.class);
    target.tvOrderTimeOrSinceCode = Utils.findRequiredViewAsType(source, R.id.tv_order_time_or_since_code, "field 'tvOrderTimeOrSinceCode'", TextView.class);
    target.tvOrderCancelState = Utils.findRequiredViewAsType(source, R.id.tv_order_cancel_state, "field 'tvOrderCancelState'", TextView.class);
    // Here layoutDelivery must be a LinearLayout. The same id is bound as a RelativeLayout in
    // OrderActivity's binder, so each activity's layout must use the class its own binder expects.
    target.layoutDelivery = Utils.findRequiredViewAsType(source, R.id.layout_delivery, "field 'layoutDelivery'", LinearLayout.class);
    // The id tv_user_name and the field tvUsername are spelled differently; renaming either one
    // means changing this line.
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUsername'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.layoutContact = Utils.findRequiredViewAsType(source, R.id.layout_contact, "field 'layoutContact'", LinearLayout.class);
    target.tvSinceMobile = Utils.findRequiredViewAsType(source, R.id.tv_since_mobile, "field 'tvSinceMobile'", TextView.class);
    target.tvSincePhone = Utils.findRequiredViewAsType(source, R.id.tv_since_phone, "field 'tvSincePhone'", TextView.class);
    target.tvShopType = Utils.findRequiredViewAsType(source, R.id.tv_shop_type, "field 'tvShopType'", TextView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    // Checked against CustomListView, so the layout must declare that class, or a subclass, at
    // list_view_goods.
    target.listViewGoods = Utils.findRequiredViewAsType(source, R.id.list_view_goods, "field 'listViewGoods'", CustomListView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
    target.tvSaleman = Utils.findRequiredViewAsType(source, R.id.tv_saleman, "field 'tvSaleman'", TextView.class);
    target.tvExpress = Utils.findRequiredViewAsType(source, R.id.tv_express, "field 'tvExpress'", TextView.class);
    target.tvWaybillNumber = Utils.findRequiredViewAsType(source, R.id.tv_waybill_number, "field 'tvWaybillNumber'", TextView.class);
    target.tvInvoiceType = Utils.findRequiredViewAsType(source, R.id.tv_invoice_type, "field 'tvInvoiceType'", TextView.class);
    target.tvInvoiceTitle = Utils.findRequiredViewAsType(source, R.id.tv_invoice_title, "field 'tvInvoiceTitle'", TextView.class);
    target.tvInvoiceContent = Utils.findRequiredViewAsType(source, R.id.tv_invoice_content, "field 'tvInvoiceContent'", TextView.class);
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
    target.tvFreight = Utils.findRequiredViewAsType(source, R.id.tv_freight, "field 'tvFreight'", TextView.class);
    target.tvDiscountAmount = Utils.findRequiredViewAsType(source, R.id.tv_discount_amount, "field 'tvDiscountAmount'", TextView.class);
    target.tvSinceDiscountAmount = Utils.findRequiredViewAsType(source, R.id.tv_since_discount_amount, "field 'tvSinceDiscountAmount'", TextView.class);
    target.tvActualPayment = Utils.findRequiredViewAsType(source, R.id.tv_actual_payment, "field 'tvActualPayment'", TextView.class);
    target.tvMonkeyDetail = Utils.findRequiredViewAsType(source, R.id.tv_monkey_detail, "field 'tvMonkeyDetail'", TextView.class);
    target.layoutOrderCancelState = Utils.findRequiredViewAsType(source, R.id.layout_order_cancel_state, "field 'layoutOrderCancelState'", LinearLayout.class);
    target.layoutLeavingMessage = Utils.findRequiredViewAsType(source, R.id.layout_leaving_message, "field 'layoutLeavingMessage'", RelativeLayout.class);
    target.layoutLogistics = Utils.findRequiredViewAsType(source, R.id.layout_logistics, "field 'layoutLogistics'", LinearLayout.class);
    target.layoutFreight = Utils.findRequiredViewAsType(source, R.id.layout_freight, "field 'layoutFreight'", RelativeLayout.class);
    target.layoutSince = Utils.findRequiredViewAsType(source, R.id.layout_since, "field 'layoutSince'", RelativeLayout.class);
    target.tvDeleteOrder = Utils.findRequiredViewAsType(source, R.id.tv_delete_order, "field 'tvDeleteOrder'", TextView.class);
    target.btnOrderLeft = Utils.findRequiredViewAsType(source, R.id.btn_order_left, "field 'btnOrderLeft'", TextView.class);
    // mLayoutButton is stored as a plain View with no class check. It comes from the id
    // layout_bottom, not from an id that matches its name.
    target.mLayoutButton = Utils.findRequiredView(source, R.id.layout_bottom, "field 'mLayoutButton'");
    target.btnOrderMiddle = Utils.findRequiredViewAsType(source, R.id.btn_order_middle, "field 'btnOrderMiddle'", TextView.class);
    target.btnOrderRight = Utils.findRequiredViewAsType(source, R.id.btn_order_right, "field 'btnOrderRight'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // The first call sets this.target to null, so a repeated call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears the same 38 fields the constructor set. A field added there must be added here too,
    // or it keeps its view after unbind().
    target.tvOrderState = null;
    target.tvOrderTimeOrSinceCode = null;
    target.tvOrderCancelState = null;
    target.layoutDelivery = null;
    target.tvUsername = null;
    target.tvAddress = null;
    target.layoutContact = null;
    target.tvSinceMobile = null;
    target.tvSincePhone = null;
    target.tvShopType = null;
    target.tvShopName = null;
    target.listViewGoods = null;
    target.tvOrderNo = null;
    target.tvTime = null;
    target.tvMessage = null;
    target.tvPayType = null;
    target.tvSaleman = null;
    target.tvExpress = null;
    target.tvWaybillNumber = null;
    target.tvInvoiceType = null;
    target.tvInvoiceTitle = null;
    target.tvInvoiceContent = null;
    target.tvTotalMoney = null;
    target.tvFreight = null;
    target.tvDiscountAmount = null;
    target.tvSinceDiscountAmount = null;
    target.tvActualPayment = null;
    target.tvMonkeyDetail = null;
    target.layoutOrderCancelState = null;
    target.layoutLeavingMessage = null;
    target.layoutLogistics = null;
    target.layoutFreight = null;
    target.layoutSince = null;
    target.tvDeleteOrder = null;
    target.btnOrderLeft = null;
    target.mLayoutButton = null;
    target.btnOrderMiddle = null;
    target.btnOrderRight = null;

    // Done after the fields are cleared, so that the guard above rejects any further call.
    this.target = null;
  }
}
