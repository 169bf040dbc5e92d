/*
 * Wires the six views of the complaint and suggestion screen into AddSuggestActivity's fields, and
 * nulls them again on unbind. Each lookup uses Butter Knife's findRequiredViewAsType, so a missing
 * or wrongly typed view fails at construction with the quoted field name. The binding keeps its
 * target until unbind, which may run once.
 */
package com.jalrero.hh.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrero.hh.R;

/**
 * Binds the views of AddSuggestActivity into its fields (no annotation processor runs in this build).
 */
@SuppressWarnings("unchecked")
public class AddSuggestActivity_ViewBinding<T extends AddSuggestActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AddSuggestActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.rbTypeComplaint = Utils.findRequiredViewAsType(source, R.id.rb_type_complaint, "field 'rbTypeComplaint'", RadioButton.class);
    target.rbTypeSuggest = Utils.findRequiredViewAsType(source, R.id.rb_type_suggest, "field 'rbTypeSuggest'", RadioButton.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_suggest_content, "field 'etContent'", EditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_suggest_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_suggest_phone, "field 'etPhone'", EditText.class);
    target.btnCommit = Utils.findRequiredViewAsType(source, R.id.btn_suggest_commit, "field 'btnCommit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws, because the target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rbTypeComplaint = null;
    target.rbTypeSuggest = null;
    target.etContent = null;
    target.etName = null;
    target.etPhone = null;
    target.btnCommit = null;

    // Dropping the reference lets the activity be collected even if this binding object is still
    // held.
    this.target = null;
  }
}
