/*
 * Fills the three view fields of MyCustomerAc from a view tree and nulls them on unbind. The type
 * bound T extends MyCustomerAc, so subclasses such as ChooseCustomerAc are bound by this same
 * class.
 */
package com.jalrero.hh.activity.mine.counterman;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import com.jalrero.hh.custom.TopViewListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrero.hh.R;

/**
 * Binds the views of MyCustomerAc into its fields (no annotation processor runs in this build).
 */
@SuppressWarnings("unchecked")
public class MyCustomerAc_ViewBinding<T extends MyCustomerAc> implements Unbinder {
  protected T target;

  @UiThread
  public MyCustomerAc_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails fast with IllegalStateException when the layout lacks the id or holds a
    // different view type.
    target.tvCustomerTop = Utils.findRequiredViewAsType(source, R.id.tv_customer_top, "field 'tvCustomerTop'", TextView.class);
    target.listCustomer = Utils.findRequiredViewAsType(source, R.id.list_customer, "field 'listCustomer'", TopViewListView.class);
    target.tvCustomerEmpty = Utils.findRequiredViewAsType(source, R.id.tv_customer_empty, "field 'tvCustomerEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeat unbind throws, because the first call sets target to null last.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvCustomerTop = null;
    target.listCustomer = null;
    target.tvCustomerEmpty = null;

    this.target = null;
  }
}
