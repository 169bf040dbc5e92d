/*
 * Binds MoreShopsActivity's list view: the constructor looks up R.id.recycle_shops in the given
 * root view and assigns it to mRecycleShops, and unbind clears it.
 */
package com.jalrero.hh.activity.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrero.hh.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class MoreShopsActivity_ViewBinding<T extends MoreShopsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MoreShopsActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mRecycleShops = Utils.findRequiredViewAsType(source, R.id.recycle_shops, "field 'mRecycleShops'", LRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first one nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecycleShops = null;

    this.target = null;
  }
}
