/*
 * Attaches the RecyclerView and the empty-state layout of a SendTypeActivity to its fields by id,
 * and clears them again in unbind. A second unbind call throws, because the held target is already
 * null.
 */
package com.jalrero.hh.activity.mine.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrero.hh.R;

public class SendTypeActivity_ViewBinding<T extends SendTypeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SendTypeActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Both views must exist in the layout with these types, or the lookup throws naming the field.
    target.recycleSend = Utils.findRequiredViewAsType(source, R.id.recycle_send, "field 'recycleSend'", RecyclerView.class);
    target.layoutNoData = Utils.findRequiredViewAsType(source, R.id.layout_no_data, "field 'layoutNoData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recycleSend = null;
    target.layoutNoData = null;

    this.target = null;
  }
}
