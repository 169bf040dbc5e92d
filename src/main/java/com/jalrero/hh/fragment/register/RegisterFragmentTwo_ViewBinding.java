/*
 * Connects a registration fragment to the views in its layout and sends clicks on two of them to
 * the fragment's doClick handler, using ButterKnife helpers. The constructor looks up each view by
 * id, casts it to the expected widget type and stores it on the target. For the two clickable
 * views it also keeps its own reference, so unbind can detach their listeners later. unbind clears
 * every field and listener and then nulls the target, so calling it a second time throws.
 */
package com.jalrero.hh.fragment.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrero.hh.R;

public class RegisterFragmentTwo_ViewBinding<T extends RegisterFragmentTwo> implements Unbinder {
  protected T target;

  /**
   * Holds the next button's view so unbind can remove the click listener set on it.
   */
  private View view2131625096;

  private View view2131625111;

  @UiThread
  public RegisterFragmentTwo_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.user_name_tv, "field 'userNameTv'", EditText.class);
    target.userPwdTv = Utils.findRequiredViewAsType(source, R.id.user_pwd_tv, "field 'userPwdTv'", EditText.class);
    target.confirmPwdTv = Utils.findRequiredViewAsType(source, R.id.confirm_pwd_tv, "field 'confirmPwdTv'", EditText.class);
    view = Utils.findRequiredView(source, R.id.next_btn, "field 'nextBtn' and method 'doClick'");
    target.nextBtn = Utils.castView(view, R.id.next_btn, "field 'nextBtn'", Button.class);
    view2131625096 = view;
    // ButterKnife's debouncing listener ignores rapid repeat clicks. Both buttons forward to the
    // same target.doClick, which must tell them apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.to_login_btn, "field 'toLoginBtn' and method 'doClick'");
    target.toLoginBtn = Utils.castView(view, R.id.to_login_btn, "field 'toLoginBtn'", TextView.class);
    view2131625111 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so this guard stops listeners from being cleared
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.userNameTv = null;
    target.userPwdTv = null;
    target.confirmPwdTv = null;
    target.nextBtn = null;
    target.toLoginBtn = null;

    view2131625096.setOnClickListener(null);
    view2131625096 = null;
    view2131625111.setOnClickListener(null);
    view2131625111 = null;

    this.target = null;
  }
}
