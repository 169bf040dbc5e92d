/*
 * Connects the views of the password-reset layout to fields of a ForgetPasswordActivity, and later
 * detaches them. The constructor looks up each view under the source view and assigns it into the
 * target's fields. unbind nulls those same fields and drops the target reference, so each binding
 * can be unbound once.
 */
package com.jalrero.hh.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrero.hh.R;
import com.jalrero.hh.custom.ClearEditText;

/**
 * Binds the reset-password form (phone, SMS code, new password and their buttons) by id; every view is required.
 */
public class ForgetPasswordActivity_ViewBinding<T extends ForgetPasswordActivity> implements Unbinder {
  /**
   * Holds the bound activity until unbind; null afterwards, which is how a repeated unbind is
   * detected.
   */
  protected T target;

  @UiThread
  public ForgetPasswordActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required, so a layout missing one of these ids fails here with an exception
    // naming the quoted field, rather than leaving the field null.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", ClearEditText.class);
    target.layoutConut = Utils.findRequiredViewAsType(source, R.id.layout_conut, "field 'layoutConut'", RelativeLayout.class);
    target.etInvite = Utils.findRequiredViewAsType(source, R.id.et_invite, "field 'etInvite'", ClearEditText.class);
    target.btnCount = Utils.findRequiredViewAsType(source, R.id.btn_count, "field 'btnCount'", Button.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", ClearEditText.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btnSave'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already cleared and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etPhone = null;
    target.layoutConut = null;
    target.etInvite = null;
    target.btnCount = null;
    target.etPwd = null;
    target.btnSave = null;

    // Dropping the reference releases the activity and marks this binding as used up.
    this.target = null;
  }
}
