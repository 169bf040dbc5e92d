/*
 * Assigns ModifyPasswordActivity's phone, code and password inputs and its two buttons from source
 * by id, and nulls the five fields on unbind. Any lookup throws when its id is missing or the view
 * has another class, and the message names the field.
 */
package com.jalrero.hh.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrero.hh.R;

/**
 * Binds the views of ModifyPasswordActivity into its fields (no annotation processor runs in this build).
 */
@SuppressWarnings("unchecked")
public class ModifyPasswordActivity_ViewBinding<T extends ModifyPasswordActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ModifyPasswordActivity_ViewBinding(T target, View source) {
    // Keeping target lets unbind reach the same fields later.
    this.target = target;

    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_modify_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_modify_code, "field 'etCode'", EditText.class);
    // btnCount is found as a Button, which the activity's countdown uses for setText and
    // setEnabled.
    target.btnCount = Utils.findRequiredViewAsType(source, R.id.btn_modify_count, "field 'btnCount'", Button.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_modify_pwd, "field 'etPwd'", EditText.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btn_modify_save, "field 'btnSave'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind nulls this.target at the end, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etPhone = null;
    target.etCode = null;
    target.btnCount = null;
    target.etPwd = null;
    target.btnSave = null;

    this.target = null;
  }
}
