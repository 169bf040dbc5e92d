/*
 * Wires MyAchievementActivity's thirteen view fields to the views under a root view, and clears
 * them again. The constructor looks up each id with findRequiredViewAsType, which throws when an
 * id is missing or the view has another type, so the layout must hold all of them. unbind nulls
 * the same fields and then the target, so a second unbind throws IllegalStateException.
 */
package com.jalrero.hh.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrero.hh.R;

/**
 * Binds the views of MyAchievementActivity into its fields (no annotation processor runs in this build).
 */
@SuppressWarnings("unchecked")
public class MyAchievementActivity_ViewBinding<T extends MyAchievementActivity> implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null marks the binding as cleared.
   */
  protected T target;

  @UiThread
  public MyAchievementActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field name goes into the error message when the lookup fails.
    target.layoutAchDay = Utils.findRequiredViewAsType(source, R.id.layout_ach_day, "field 'layoutAchDay'", LinearLayout.class);
    target.tvAchDayLabel = Utils.findRequiredViewAsType(source, R.id.tv_ach_day_label, "field 'tvAchDayLabel'", TextView.class);
    target.tvAchDayAmount = Utils.findRequiredViewAsType(source, R.id.tv_ach_day_amount, "field 'tvAchDayAmount'", TextView.class);
    target.tvAchDayCount = Utils.findRequiredViewAsType(source, R.id.tv_ach_day_count, "field 'tvAchDayCount'", TextView.class);
    target.layoutAchMonth = Utils.findRequiredViewAsType(source, R.id.layout_ach_month, "field 'layoutAchMonth'", LinearLayout.class);
    target.tvAchMonthLabel = Utils.findRequiredViewAsType(source, R.id.tv_ach_month_label, "field 'tvAchMonthLabel'", TextView.class);
    target.tvAchMonthAmount = Utils.findRequiredViewAsType(source, R.id.tv_ach_month_amount, "field 'tvAchMonthAmount'", TextView.class);
    target.tvAchMonthCount = Utils.findRequiredViewAsType(source, R.id.tv_ach_month_count, "field 'tvAchMonthCount'", TextView.class);
    target.layoutAchLast = Utils.findRequiredViewAsType(source, R.id.layout_ach_last, "field 'layoutAchLast'", LinearLayout.class);
    target.tvAchLastLabel = Utils.findRequiredViewAsType(source, R.id.tv_ach_last_label, "field 'tvAchLastLabel'", TextView.class);
    target.tvAchLastAmount = Utils.findRequiredViewAsType(source, R.id.tv_ach_last_amount, "field 'tvAchLastAmount'", TextView.class);
    target.tvAchLastCount = Utils.findRequiredViewAsType(source, R.id.tv_ach_last_count, "field 'tvAchLastCount'", TextView.class);
    // The pager's view must be a ViewPager, or this lookup throws.
    target.vpAchievement = Utils.findRequiredViewAsType(source, R.id.vp_achievement, "field 'vpAchievement'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layoutAchDay = null;
    target.tvAchDayLabel = null;
    target.tvAchDayAmount = null;
    target.tvAchDayCount = null;
    target.layoutAchMonth = null;
    target.tvAchMonthLabel = null;
    target.tvAchMonthAmount = null;
    target.tvAchMonthCount = null;
    target.layoutAchLast = null;
    target.tvAchLastLabel = null;
    target.tvAchLastAmount = null;
    target.tvAchLastCount = null;
    target.vpAchievement = null;

    // Drops the reference so the binder no longer holds the activity.
    this.target = null;
  }
}
