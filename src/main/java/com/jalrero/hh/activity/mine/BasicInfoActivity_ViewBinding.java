/*
 * Copies eight views of BasicInfoActivity's layout into the activity's fields and later clears
 * them again. The constructor looks each view up by id under source and assigns it to the matching
 * field on target. unbind sets those same fields to null and then drops target. Each binding is
 * meant for one use: construct it on the UI thread, then call unbind at most once.
 */
package com.jalrero.hh.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.jalrero.hh.custom.RoundImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrero.hh.R;

/**
 * Binds the views of BasicInfoActivity into its fields (no annotation processor runs in this build).
 */
@SuppressWarnings("unchecked")
public class BasicInfoActivity_ViewBinding<T extends BasicInfoActivity> implements Unbinder {
  protected T target;

  @UiThread
  public BasicInfoActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws, with the quoted field description in its message, when the id is absent
    // under source or the view is not of the given class, so a layout mismatch fails here instead
    // of as a later null.
    target.layoutHead = Utils.findRequiredViewAsType(source, R.id.layout_info_head, "field 'layoutHead'", RelativeLayout.class);
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_info_head, "field 'imgHead'", RoundImageView.class);
    target.layoutName = Utils.findRequiredViewAsType(source, R.id.layout_info_name, "field 'layoutName'", RelativeLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_info_name, "field 'tvName'", TextView.class);
    target.layoutSex = Utils.findRequiredViewAsType(source, R.id.layout_info_sex, "field 'layoutSex'", RelativeLayout.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_info_sex, "field 'tvSex'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_info_mobile, "field 'tvMobile'", TextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_info_level, "field 'tvLevel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of this method, so a second call lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layoutHead = null;
    target.imgHead = null;
    target.layoutName = null;
    target.tvName = null;
    target.layoutSex = null;
    target.tvSex = null;
    target.tvMobile = null;
    target.tvLevel = null;

    this.target = null;
  }
}
