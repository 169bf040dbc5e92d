/*
 * Assigns AccountSecurityActivity's two view fields from the given source view and clears them
 * again in unbind. It sits in the same package so that it can write those package-private fields.
 * findRequiredViewAsType fails at bind time when an id is missing or has the wrong view type.
 */
package com.jalrero.hh.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrero.hh.R;

/**
 * Binds the views of AccountSecurityActivity into its fields (no annotation processor runs in this build).
 */
@SuppressWarnings("unchecked")
public class AccountSecurityActivity_ViewBinding<T extends AccountSecurityActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AccountSecurityActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field name is only the description used in the failure message.
    target.tvSecurityMobile = Utils.findRequiredViewAsType(source, R.id.tv_security_mobile, "field 'tvSecurityMobile'", TextView.class);
    target.layoutModifyPassword = Utils.findRequiredViewAsType(source, R.id.layout_modify_password, "field 'layoutModifyPassword'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of the first unbind, so a second call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvSecurityMobile = null;
    target.layoutModifyPassword = null;

    this.target = null;
  }
}
