/*
 * Connects the six splash-screen views of a SplashActivity to its fields by id, and clears them
 * again in unbind. The constructor fills the fields in one pass over the source view; unbind nulls
 * the same six fields and then the target reference, so a binding can be unbound only once.
 */
package com.jalrero.hh.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrero.hh.R;

/**
 * Binds the splash screen views (logo, advert image and its skip countdown) by id; every view is required.
 */
public class SplashActivity_ViewBinding<T extends SplashActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SplashActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Every lookup is required, so a layout missing any of these ids fails here with an exception
    // naming the quoted field.
    target.imgSplash = Utils.findRequiredViewAsType(source, R.id.img_splash, "field 'imgSplash'", ImageView.class);
    target.layoutSplash = Utils.findRequiredViewAsType(source, R.id.layout_splash, "field 'layoutSplash'", RelativeLayout.class);
    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'imgLogo'", ImageView.class);
    target.imgContent = Utils.findRequiredViewAsType(source, R.id.img_content, "field 'imgContent'", ImageView.class);
    target.tvJumpUp = Utils.findRequiredViewAsType(source, R.id.tv_jump_up, "field 'tvJumpUp'", TextView.class);
    target.layoutJumpUp = Utils.findRequiredViewAsType(source, R.id.layout_jump_up, "field 'layoutJumpUp'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against double unbinding: once target is null, a further call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgSplash = null;
    target.layoutSplash = null;
    target.imgLogo = null;
    target.imgContent = null;
    target.tvJumpUp = null;
    target.layoutJumpUp = null;

    // Nulling the target last lets the guard above detect any later call.
    this.target = null;
  }
}
