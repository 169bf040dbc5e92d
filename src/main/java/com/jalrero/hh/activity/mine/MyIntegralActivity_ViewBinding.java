/*
 * Wires MyIntegralActivity's list (an LRecyclerView) and its no-data layout to views under a root
 * view. unbind nulls both fields and the target, and a repeat unbind throws IllegalStateException.
 */
package com.jalrero.hh.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrero.hh.R;

/**
 * Binds the views of MyIntegralActivity into its fields (no annotation processor runs in this build).
 */
@SuppressWarnings("unchecked")
public class MyIntegralActivity_ViewBinding<T extends MyIntegralActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyIntegralActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if recycle_integral is missing or is not an LRecyclerView.
    target.recycleIntegral = Utils.findRequiredViewAsType(source, R.id.recycle_integral, "field 'recycleIntegral'", LRecyclerView.class);
    target.layoutNoData = Utils.findRequiredViewAsType(source, R.id.layout_no_data, "field 'layoutNoData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recycleIntegral = null;
    target.layoutNoData = null;

    this.target = null;
  }
}
