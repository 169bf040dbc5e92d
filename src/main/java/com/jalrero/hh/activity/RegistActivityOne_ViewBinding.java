/*
 * Binds RegistActivityOne's annotated view fields. The constructor looks up each view id in the
 * given root view and writes the view, cast to the declared type, straight into the activity's
 * fields. unbind clears those fields and the target again. Each instance allows one unbind; a
 * second call throws because target is already null.
 */
package com.jalrero.hh.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrero.hh.R;
import com.jalrero.hh.custom.ClearEditText;

public class RegistActivityOne_ViewBinding<T extends RegistActivityOne> implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a repeated unbind is detected.
   */
  protected T target;

  @UiThread
  public RegistActivityOne_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the quoted field if the id is missing from
    // the layout or the view has another type, so the layout and the field types must match.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", ClearEditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", ClearEditText.class);
    target.layoutPhone = Utils.findRequiredViewAsType(source, R.id.layout_phone, "field 'layoutPhone'", LinearLayout.class);
    target.etConut = Utils.findRequiredViewAsType(source, R.id.et_conut, "field 'etConut'", ClearEditText.class);
    target.btnCount = Utils.findRequiredViewAsType(source, R.id.btn_count, "field 'btnCount'", Button.class);
    target.layoutConut = Utils.findRequiredViewAsType(source, R.id.layout_conut, "field 'layoutConut'", RelativeLayout.class);
    target.cbAgree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'cbAgree'", CheckBox.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
    target.layoutLogin = Utils.findRequiredViewAsType(source, R.id.layout_login, "field 'layoutLogin'", RelativeLayout.class);
    target.tvWeb = Utils.findRequiredViewAsType(source, R.id.tv_web, "field 'tvWeb'", TextView.class);
    target.ibChange = Utils.findRequiredViewAsType(source, R.id.ib_change, "field 'ibChange'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Drops the activity's view references so they are not held after unbinding.
    target.etPhone = null;
    target.etPwd = null;
    target.layoutPhone = null;
    target.etConut = null;
    target.btnCount = null;
    target.layoutConut = null;
    target.cbAgree = null;
    target.btnNext = null;
    target.layoutLogin = null;
    target.tvWeb = null;
    target.ibChange = null;

    this.target = null;
  }
}
