/*
 * Finds the login screen's ten views by id and assigns them to LoginFragment's fields. For four of
 * them it also keeps the view in a private field and installs a click listener that forwards to
 * target.onClick. unbind reverses this: it nulls the fragment's fields, removes the four
 * listeners, drops the references, and then clears target so a second call throws.
 */
package com.jalrero.hh.fragment.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrero.hh.R;
import com.jalrero.hh.custom.ClearEditText;

/**
 * Binds the login form by id and routes the login, password-mask, register and forgot-password clicks to onClick.
 */
public class LoginFragment_ViewBinding<T extends LoginFragment> implements Unbinder {
  protected T target;

  /**
   * Held apart from the fragment's fields so that unbind can still reach each clickable view to
   * remove its listener after the fragment's copies are nulled.
   */
  private View viewBtnLogin;
  private View viewImgInvisible;
  private View viewTvRegist;
  private View viewTvForgetPsw;

  @UiThread
  public LoginFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titleLevel = Utils.findRequiredViewAsType(source, R.id.title_level, "field 'titleLevel'", ImageView.class);
    target.btnReloading = Utils.findRequiredViewAsType(source, R.id.btn_reloading, "field 'btnReloading'", Button.class);
    target.activityLogin = Utils.findRequiredViewAsType(source, R.id.activity_login, "field 'activityLogin'", RelativeLayout.class);
    // The lookup is split into findRequiredView and castView so the raw view can be kept for
    // unbind. The description names both the field and the method for the error message.
    view = Utils.findRequiredView(source, R.id.img_invisible, "field 'imgInvisible' and method 'onClick'");
    target.imgInvisible = Utils.castView(view, R.id.img_invisible, "field 'imgInvisible'", ImageView.class);
    viewImgInvisible = view;
    // DebouncingOnClickListener filters out rapid repeat clicks, so a double tap does not run
    // onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.relPsw = Utils.findRequiredViewAsType(source, R.id.rel_psw, "field 'relPsw'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_regist, "field 'tvRegist' and method 'onClick'");
    target.tvRegist = Utils.castView(view, R.id.tv_regist, "field 'tvRegist'", TextView.class);
    viewTvRegist = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_psw, "field 'tvForgetPsw' and method 'onClick'");
    target.tvForgetPsw = Utils.castView(view, R.id.tv_forget_psw, "field 'tvForgetPsw'", TextView.class);
    viewTvForgetPsw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", ClearEditText.class);
    target.etUsername = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'etUsername'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    viewBtnLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleLevel = null;
    target.btnReloading = null;
    target.activityLogin = null;
    target.imgInvisible = null;
    target.relPsw = null;
    target.tvRegist = null;
    target.tvForgetPsw = null;
    target.etPassword = null;
    target.etUsername = null;
    target.btnLogin = null;

    // Removing each listener drops its captured reference to the fragment, which would otherwise
    // stay reachable through the view.
    viewBtnLogin.setOnClickListener(null);
    viewBtnLogin = null;
    viewImgInvisible.setOnClickListener(null);
    viewImgInvisible = null;
    viewTvRegist.setOnClickListener(null);
    viewTvRegist = null;
    viewTvForgetPsw.setOnClickListener(null);
    viewTvForgetPsw = null;

    this.target = null;
  }
}
