/*
 * Copies the two views that AuthenticationActivity declares as tvReason and btnAgain out of a view
 * tree into those fields, and clears them again on unbind. The constructor binds and unbind
 * releases, and each binding can be unbound only once.
 */
package com.jalrero.hh.activity.mine.authentication;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrero.hh.R;

/**
 * Binds the views of AuthenticationActivity into its fields (no annotation processor runs in this build).
 */
@SuppressWarnings("unchecked")
public class AuthenticationActivity_ViewBinding<T extends AuthenticationActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AuthenticationActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, quoting the description string, when
    // the id is missing from source or the view is not of the given class.
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_authentication_reason, "field 'tvReason'", TextView.class);
    target.btnAgain = Utils.findRequiredViewAsType(source, R.id.btn_authentication_again, "field 'btnAgain'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvReason = null;
    target.btnAgain = null;

    this.target = null;
  }
}
