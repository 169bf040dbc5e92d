/*
 * Assigns MemberUpGradeActivity's level text and upgrade button from source by id, and clears both
 * on unbind. Either lookup throws if its id is missing or the view has another class.
 */
package com.jalrero.hh.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrero.hh.R;

/**
 * Binds the views of MemberUpGradeActivity into its fields (no annotation processor runs in this build).
 */
@SuppressWarnings("unchecked")
public class MemberUpGradeActivity_ViewBinding<T extends MemberUpGradeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MemberUpGradeActivity_ViewBinding(T target, View source) {
    // The target is kept so unbind can later reach the same fields.
    this.target = target;

    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_up_grade_level, "field 'tvLevel'", TextView.class);
    target.btnUpGrade = Utils.findRequiredViewAsType(source, R.id.btn_up_grade, "field 'btnUpGrade'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one ends by setting this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvLevel = null;
    target.btnUpGrade = null;

    this.target = null;
  }
}
