/*
 * Wires UpdateTrueNameActivity's name field and Save button to views under a root view. A missing
 * id or wrong view type makes the constructor throw. unbind nulls both fields and the target, and
 * a repeat unbind throws.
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
 * Binds the views of UpdateTrueNameActivity into its fields (no annotation processor runs in this build).
 */
@SuppressWarnings("unchecked")
public class UpdateTrueNameActivity_ViewBinding<T extends UpdateTrueNameActivity> implements Unbinder {
  /**
   * Non-null only until unbind.
   */
  protected T target;

  @UiThread
  public UpdateTrueNameActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws unless et_true_name is an EditText.
    target.etTrueName = Utils.findRequiredViewAsType(source, R.id.et_true_name, "field 'etTrueName'", EditText.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btn_true_name_save, "field 'btnSave'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etTrueName = null;
    target.btnSave = null;

    this.target = null;
  }
}
