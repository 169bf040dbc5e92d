/*
 * Assigns ten views found in a view tree to the matching fields of MemberCenterActivity and sets
 * them back to null on unbind, so the constructor and unbind must list the same fields. The target
 * is held only between construction and unbind; after unbind the activity can no longer be reached
 * through this object.
 */
package com.jalrero.hh.activity.mine.membercenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.jalrero.hh.custom.RoundImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrero.hh.R;

/**
 * Binds the views of MemberCenterActivity into its fields (no annotation processor runs in this build).
 */
@SuppressWarnings("unchecked")
public class MemberCenterActivity_ViewBinding<T extends MemberCenterActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MemberCenterActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Lookups run in order, and the first missing id or mismatched view type throws
    // IllegalStateException, leaving the later fields unset. imgHead must be a RoundImageView,
    // layoutQr a RelativeLayout, and layoutIntegral and layoutRecord LinearLayouts.
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", RoundImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tvIntegral'", TextView.class);
    target.layoutIntegral = Utils.findRequiredViewAsType(source, R.id.layout_integral, "field 'layoutIntegral'", LinearLayout.class);
    target.tvCooperative = Utils.findRequiredViewAsType(source, R.id.tv_cooperative, "field 'tvCooperative'", TextView.class);
    target.tvInviteCode = Utils.findRequiredViewAsType(source, R.id.tv_invite_code, "field 'tvInviteCode'", TextView.class);
    target.layoutRecord = Utils.findRequiredViewAsType(source, R.id.layout_record, "field 'layoutRecord'", LinearLayout.class);
    target.layoutQr = Utils.findRequiredViewAsType(source, R.id.layout_qr, "field 'layoutQr'", RelativeLayout.class);
    target.tvRegiest = Utils.findRequiredViewAsType(source, R.id.tv_regiest, "field 'tvRegiest'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbind works only once: the first call nulls target at the end, so a second call reaches
    // this guard and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgHead = null;
    target.tvName = null;
    target.tvLevel = null;
    target.tvIntegral = null;
    target.layoutIntegral = null;
    target.tvCooperative = null;
    target.tvInviteCode = null;
    target.layoutRecord = null;
    target.layoutQr = null;
    target.tvRegiest = null;

    this.target = null;
  }
}
