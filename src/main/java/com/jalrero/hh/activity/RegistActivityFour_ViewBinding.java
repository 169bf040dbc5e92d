/*
 * Assigns the required btn_login button from the source view into a RegistActivityFour; unbind
 * clears that field and the target reference.
 */
package com.jalrero.hh.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrero.hh.R;

/**
 * Binds the login button of the last registration step.
 */
public class RegistActivityFour_ViewBinding<T extends RegistActivityFour> implements Unbinder {
  protected T target;

  @UiThread
  public RegistActivityFour_ViewBinding(T target, View source) {
    this.target = target;

    // A required lookup: if the layout lacks btn_login, this throws instead of leaving btnLogin
    // null.
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btnLogin'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second unbind, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnLogin = null;

    this.target = null;
  }
}
