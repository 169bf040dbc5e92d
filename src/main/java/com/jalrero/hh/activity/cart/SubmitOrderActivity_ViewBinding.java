/*
 * Binds the views of SubmitOrderActivity's layout to the activity's fields and releases them
 * again. The constructor looks up each view by id inside the source view, casts it where a type is
 * given, and stores it in the matching field. unbind clears every one of those fields and then
 * drops the target. The object can be unbound only once, and the constructor must finish before
 * unbind is called.
 */
package com.jalrero.hh.activity.cart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrero.hh.R;
import com.jalrero.hh.custom.CustomListView;

/**
 * Generic over the activity type, so subclasses of SubmitOrderActivity can reuse this binder.
 */
public class SubmitOrderActivity_ViewBinding<T extends SubmitOrderActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value means the bindings have already
   * been released.
   */
  protected T target;

  /**
   * Must run on the UI thread, because it reads the view hierarchy.
   */
  @UiThread
  public SubmitOrderActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field text if the id is missing or
    // the view is not the given type, so a layout change shows up at bind time.
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    target.tvShow = Utils.findRequiredViewAsType(source, R.id.tv_show, "field 'tvShow'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.listviewSubmitOrder = Utils.findRequiredViewAsType(source, R.id.listview_submit_order, "field 'listviewSubmitOrder'", CustomListView.class);
    target.tvProTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_pro_total_price, "field 'tvProTotalPrice'", TextView.class);
    target.tvProTotalFreight = Utils.findRequiredViewAsType(source, R.id.tv_pro_total_freight, "field 'tvProTotalFreight'", TextView.class);
    target.tvInvoiceInformation = Utils.findRequiredViewAsType(source, R.id.tv_invoice_information, "field 'tvInvoiceInformation'", TextView.class);
    target.tvCommitOrder = Utils.findRequiredViewAsType(source, R.id.tv_commit_order, "field 'tvCommitOrder'", TextView.class);
    target.tvSubmitPrice = Utils.findRequiredViewAsType(source, R.id.tv_submit_price, "field 'tvSubmitPrice'", TextView.class);
    target.tvCurreny = Utils.findRequiredViewAsType(source, R.id.tv_curreny, "field 'tvCurreny'", TextView.class);
    target.layoutAddress = Utils.findRequiredViewAsType(source, R.id.layout_address, "field 'layoutAddress'", RelativeLayout.class);
    target.layoutEmpetyAddress = Utils.findRequiredViewAsType(source, R.id.layout_empety_address, "field 'layoutEmpetyAddress'", RelativeLayout.class);
    target.layoutInvoice = Utils.findRequiredViewAsType(source, R.id.layout_invoice, "field 'layoutInvoice'", RelativeLayout.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.toggleButtonIsLeave = Utils.findRequiredViewAsType(source, R.id.toggleButtonIsLeave, "field 'toggleButtonIsLeave'", ToggleButton.class);
    target.mSelectAddress = Utils.findRequiredViewAsType(source, R.id.select_address, "field 'mSelectAddress'", TextView.class);
    // Bound as a plain View, with no cast, because the field is declared with no narrower type.
    target.mCustomDividerView = Utils.findRequiredView(source, R.id.custom_divider, "field 'mCustomDividerView'");
    target.mLayoutCustomView = Utils.findRequiredView(source, R.id.layout_custom, "field 'mLayoutCustomView'");
    target.mTextCustom = Utils.findRequiredViewAsType(source, R.id.text_custom, "field 'mTextCustom'", TextView.class);
    // Also stored as a plain View; only its visibility or layout role matters here, not a specific
    // widget type.
    target.mLayoutPayTypeGroup = Utils.findRequiredView(source, R.id.layout_pay_type_group, "field 'mLayoutPayTypeGroup'");
    target.mGroupPayDivider = Utils.findRequiredView(source, R.id.groupPayDivider, "field 'mGroupPayDivider'");
    // These two radio buttons are looked up like the others; the field names are copied exactly as
    // the activity declares them.
    target.mSelfadioButton = Utils.findRequiredViewAsType(source, R.id.selfRadioButton, "field 'mSelfadioButton'", RadioButton.class);
    target.mroxRadioButton = Utils.findRequiredViewAsType(source, R.id.proxRadioButton, "field 'mroxRadioButton'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each field bound in the constructor is cleared here, so the activity keeps no reference to
    // the views after unbinding.
    target.tvUsername = null;
    target.tvMobile = null;
    target.tvShow = null;
    target.tvAddress = null;
    target.listviewSubmitOrder = null;
    target.tvProTotalPrice = null;
    target.tvProTotalFreight = null;
    target.tvInvoiceInformation = null;
    target.tvCommitOrder = null;
    target.tvSubmitPrice = null;
    target.tvCurreny = null;
    target.layoutAddress = null;
    target.layoutEmpetyAddress = null;
    target.layoutInvoice = null;
    target.tvMoney = null;
    target.toggleButtonIsLeave = null;
    target.mSelectAddress = null;
    target.mCustomDividerView = null;
    target.mLayoutCustomView = null;
    target.mTextCustom = null;
    target.mLayoutPayTypeGroup = null;
    target.mGroupPayDivider = null;
    target.mSelfadioButton = null;
    target.mroxRadioButton = null;

    // Clearing the target last is what makes any later unbind call hit the exception above.
    this.target = null;
  }
}
