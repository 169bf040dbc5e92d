package com.jalrero.hh.activity.cart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrero.hh.R;
import com.jalrero.hh.custom.ClearEditText;

/**
 * Binds InvoiceActivity's five view fields from a source view by id; each lookup must find a view
 * of the stated type, otherwise findRequiredViewAsType throws. unbind clears the fields and the
 * target, so a second call fails.
 */
public class InvoiceActivity_ViewBinding<T extends InvoiceActivity> implements Unbinder {
  protected T target;

  @UiThread
  public InvoiceActivity_ViewBinding(T target, View source) {
    // The target is kept so that unbind can clear the same object's fields later.
    this.target = target;

    target.radiobuttonNeedInvoice = Utils.findRequiredViewAsType(source, R.id.radiobutton_need_invoice, "field 'radiobuttonNeedInvoice'", RadioButton.class);
    target.radiobuttonInneedInvoice = Utils.findRequiredViewAsType(source, R.id.radiobutton_inneed_invoice, "field 'radiobuttonInneedInvoice'", RadioButton.class);
    target.radiogroupInvoice = Utils.findRequiredViewAsType(source, R.id.radiogroup_invoice, "field 'radiogroupInvoice'", RadioGroup.class);
    target.edInvoice = Utils.findRequiredViewAsType(source, R.id.ed_invoice, "field 'edInvoice'", ClearEditText.class);
    target.btnSure = Utils.findRequiredViewAsType(source, R.id.btn_sure, "field 'btnSure'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.radiobuttonNeedInvoice = null;
    target.radiobuttonInneedInvoice = null;
    target.radiogroupInvoice = null;
    target.edInvoice = null;
    target.btnSure = null;

    // Clearing the target drops this binding's hold on the activity and marks it as unbound.
    this.target = null;
  }
}
