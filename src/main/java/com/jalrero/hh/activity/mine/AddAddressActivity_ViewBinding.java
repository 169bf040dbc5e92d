/*
 * Wires the eight views of the add or edit address screen into the activity's fields, and clears
 * them again. The constructor looks up each view by id under the given root with Butter Knife's
 * Utils.findRequiredViewAsType. That call fails with an exception naming the quoted field if the
 * view is missing or has a different type. unbind nulls the same fields and then drops its own
 * target. It must therefore be created after the activity's layout is set and unbound only once.
 */
package com.jalrero.hh.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrero.hh.R;

/**
 * Binds the views of AddAddressActivity into its fields (no annotation processor runs in this build).
 */
@SuppressWarnings("unchecked")
public class AddAddressActivity_ViewBinding<T extends AddAddressActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AddAddressActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.etName = Utils.findRequiredViewAsType(source, R.id.et_address_name, "field 'etName'", EditText.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_address_mobile, "field 'etMobile'", EditText.class);
    target.spProvince = Utils.findRequiredViewAsType(source, R.id.sp_address_province, "field 'spProvince'", Spinner.class);
    target.spCity = Utils.findRequiredViewAsType(source, R.id.sp_address_city, "field 'spCity'", Spinner.class);
    target.spDistrict = Utils.findRequiredViewAsType(source, R.id.sp_address_district, "field 'spDistrict'", Spinner.class);
    target.etDetail = Utils.findRequiredViewAsType(source, R.id.et_address_detail, "field 'etDetail'", EditText.class);
    target.cbDefault = Utils.findRequiredViewAsType(source, R.id.cb_add_address_default, "field 'cbDefault'", CheckBox.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btn_save_address, "field 'btnSave'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind lands here, because the target is set to null as the last step of the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etName = null;
    target.etMobile = null;
    target.spProvince = null;
    target.spCity = null;
    target.spDistrict = null;
    target.etDetail = null;
    target.cbDefault = null;
    target.btnSave = null;

    // Clearing the target last means a failure in the nulling above leaves the binding still
    // marked as active.
    this.target = null;
  }
}
