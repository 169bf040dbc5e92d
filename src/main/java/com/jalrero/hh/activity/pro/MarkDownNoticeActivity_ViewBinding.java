/*
 * Looks up MarkDownNoticeActivity's confirm button, price text and expected-price input by id in
 * the given root view, and stores them in the activity's fields. unbind clears those fields and
 * the target reference, so the views are no longer held through it.
 */
package com.jalrero.hh.activity.pro;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrero.hh.R;
import com.jalrero.hh.custom.ClearEditText;

/**
 * Binds MarkDownNoticeActivity's price, expected-price box and confirm button.
 */
public class MarkDownNoticeActivity_ViewBinding<T extends MarkDownNoticeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MarkDownNoticeActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, and the message names
    // the field.
    target.btnSure = Utils.findRequiredViewAsType(source, R.id.btn_sure, "field 'btnSure'", Button.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.edPrice = Utils.findRequiredViewAsType(source, R.id.ed_price, "field 'edPrice'", ClearEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnSure = null;
    target.tvPrice = null;
    target.edPrice = null;

    this.target = null;
  }
}
