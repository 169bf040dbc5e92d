/*
 * Binds seventeen views of PayOrSendWayActivity's layout into that activity's fields and clears
 * them again in unbind(). Among them are a CustomGridView, a Button, and several text views and
 * layout containers. The constructor must run on the UI thread before the activity reads these
 * fields. unbind() releases them and can be called just once.
 */
package com.jalrero.hh.activity.mine.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrero.hh.R;
import com.jalrero.hh.custom.CustomGridView;

/**
 * Assigns the activity's fields directly, so none of the bound fields there can be private. T
 * admits subclasses of PayOrSendWayActivity.
 */
public class PayOrSendWayActivity_ViewBinding<T extends PayOrSendWayActivity> implements Unbinder {
  /**
   * Non-null only between construction and unbind().
   */
  protected T target;

  @UiThread
  public PayOrSendWayActivity_ViewBinding(T target, View source) {
    // Every view below is required: a missing id or a class mismatch throws IllegalStateException
    // and stops binding partway, with the earlier fields already set.
    this.target = target;

    // The grid must be a CustomGridView, or a subclass of it, in the layout at grid_view_pay.
    target.gridViewPay = Utils.findRequiredViewAsType(source, R.id.grid_view_pay, "field 'gridViewPay'", CustomGridView.class);
    target.layoutChooseSendType = Utils.findRequiredViewAsType(source, R.id.layout_choose_send_type, "field 'layoutChooseSendType'", RelativeLayout.class);
    target.layoutFreightRules = Utils.findRequiredViewAsType(source, R.id.layout_freight_rules, "field 'layoutFreightRules'", RelativeLayout.class);
    target.tvSendName = Utils.findRequiredViewAsType(source, R.id.tv_send_name, "field 'tvSendName'", TextView.class);
    // btnSure must be a Button, or a subclass of it, in the layout.
    target.btnSure = Utils.findRequiredViewAsType(source, R.id.btn_sure, "field 'btnSure'", Button.class);
    target.tvSinceAddress = Utils.findRequiredViewAsType(source, R.id.tv_since_address, "field 'tvSinceAddress'", TextView.class);
    // tv_since_mobile is also bound in OrderDetailActivity's binder. Each lookup searches only its
    // own source view, so the two bindings do not interfere.
    target.tvSinceMobile = Utils.findRequiredViewAsType(source, R.id.tv_since_mobile, "field 'tvSinceMobile'", TextView.class);
    target.layoutSinceAddress = Utils.findRequiredViewAsType(source, R.id.layout_since_address, "field 'layoutSinceAddress'", LinearLayout.class);
    target.layoutSince = Utils.findRequiredViewAsType(source, R.id.layout_since, "field 'layoutSince'", RelativeLayout.class);
    target.tvSincePersonMobile = Utils.findRequiredViewAsType(source, R.id.tv_since_person_mobile, "field 'tvSincePersonMobile'", TextView.class);
    target.tvSincePersonName = Utils.findRequiredViewAsType(source, R.id.tv_since_person_name, "field 'tvSincePersonName'", TextView.class);
    target.layoutSinceInfo = Utils.findRequiredViewAsType(source, R.id.layout_since_info, "field 'layoutSinceInfo'", RelativeLayout.class);
    target.layoutSinceContent = Utils.findRequiredViewAsType(source, R.id.layout_since_content, "field 'layoutSinceContent'", LinearLayout.class);
    target.tvSinceContent = Utils.findRequiredViewAsType(source, R.id.tv_since_content, "field 'tvSinceContent'", TextView.class);
    target.tvDelivery = Utils.findRequiredViewAsType(source, R.id.tv_delivery, "field 'tvDelivery'", TextView.class);
    target.tvSince = Utils.findRequiredViewAsType(source, R.id.tv_since, "field 'tvSince'", TextView.class);
    target.layoutSinceTitle = Utils.findRequiredViewAsType(source, R.id.layout_since_title, "field 'layoutSinceTitle'", RelativeLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Rejects a second call, because the first one nulls this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears exactly the seventeen fields assigned in the constructor; keep the two lists in step.
    target.gridViewPay = null;
    target.layoutChooseSendType = null;
    target.layoutFreightRules = null;
    target.tvSendName = null;
    target.btnSure = null;
    target.tvSinceAddress = null;
    target.tvSinceMobile = null;
    target.layoutSinceAddress = null;
    target.layoutSince = null;
    target.tvSincePersonMobile = null;
    target.tvSincePersonName = null;
    target.layoutSinceInfo = null;
    target.layoutSinceContent = null;
    target.tvSinceContent = null;
    target.tvDelivery = null;
    target.tvSince = null;
    target.layoutSinceTitle = null;

    // Set last, so that the null check at the top catches any repeat call.
    this.target = null;
  }
}
