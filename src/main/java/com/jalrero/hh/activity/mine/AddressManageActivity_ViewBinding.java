/*
 * Wires the list, the empty hint and the add button of the address management screen into
 * AddressManageActivity's fields. It looks them up by id with Butter Knife's
 * findRequiredViewAsType, which fails with the quoted field name if a view is missing or of
 * another type. unbind nulls the three fields and then its target.
 */
package com.jalrero.hh.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrero.hh.R;

/**
 * Binds the views of AddressManageActivity into its fields (no annotation processor runs in this build).
 */
@SuppressWarnings("unchecked")
public class AddressManageActivity_ViewBinding<T extends AddressManageActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AddressManageActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.listAddress = Utils.findRequiredViewAsType(source, R.id.list_address, "field 'listAddress'", ListView.class);
    target.tvAddressEmpty = Utils.findRequiredViewAsType(source, R.id.tv_address_empty, "field 'tvAddressEmpty'", TextView.class);
    target.btnAddAddress = Utils.findRequiredViewAsType(source, R.id.btn_add_address, "field 'btnAddAddress'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Cleared at the end of unbind, so calling it twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listAddress = null;
    target.tvAddressEmpty = null;
    target.btnAddAddress = null;

    this.target = null;
  }
}
