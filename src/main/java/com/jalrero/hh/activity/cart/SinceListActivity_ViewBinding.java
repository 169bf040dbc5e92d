/*
 * Assigns the required recycleview_since RecyclerView from the source view into a
 * SinceListActivity's recycleviewSince field, and clears it again in unbind.
 */
package com.jalrero.hh.activity.cart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.jalrero.hh.R;

public class SinceListActivity_ViewBinding<T extends SinceListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SinceListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Required lookup: a layout without recycleview_since throws here with the quoted field name.
    target.recycleviewSince = Utils.findRequiredViewAsType(source, R.id.recycleview_since, "field 'recycleviewSince'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recycleviewSince = null;

    // Drops the activity reference, marking this binding as used up.
    this.target = null;
  }
}
