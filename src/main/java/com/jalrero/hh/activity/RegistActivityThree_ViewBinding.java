/*
 * Binds RegistActivityThree's six annotated views into its fields when constructed from a root
 * view. unbind clears them, and it throws if called a second time on the same instance.
 */
package com.jalrero.hh.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrero.hh.R;
import com.jalrero.hh.custom.ClearEditText;

public class RegistActivityThree_ViewBinding<T extends RegistActivityThree> implements Unbinder {
  protected T target;

  @UiThread
  public RegistActivityThree_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is not in the layout or its view has
    // another type, for example an ImageButton field whose id holds a plain ImageView.
    target.etInvite = Utils.findRequiredViewAsType(source, R.id.et_invite, "field 'etInvite'", ClearEditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", ClearEditText.class);
    target.imgVisible = Utils.findRequiredViewAsType(source, R.id.img_visible, "field 'imgVisible'", ImageButton.class);
    target.etPasswordAgain = Utils.findRequiredViewAsType(source, R.id.et_password_again, "field 'etPasswordAgain'", ClearEditText.class);
    target.imgInvisible = Utils.findRequiredViewAsType(source, R.id.img_invisible, "field 'imgInvisible'", ImageButton.class);
    target.btnRegist = Utils.findRequiredViewAsType(source, R.id.btn_regist, "field 'btnRegist'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Releases the activity's view references so they are not held after unbinding.
    target.etInvite = null;
    target.etPassword = null;
    target.imgVisible = null;
    target.etPasswordAgain = null;
    target.imgInvisible = null;
    target.btnRegist = null;

    this.target = null;
  }
}
