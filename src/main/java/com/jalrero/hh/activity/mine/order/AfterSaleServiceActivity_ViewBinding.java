/*
 * Binds the order number, time, status, search text and the CustomListView of
 * AfterSaleServiceActivity from a view tree, and unbinds them by nulling each field and then
 * target.
 */
package com.jalrero.hh.activity.mine.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.jalrero.hh.R;
import com.jalrero.hh.custom.CustomListView;

public class AfterSaleServiceActivity_ViewBinding<T extends AfterSaleServiceActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AfterSaleServiceActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is absent or the view is of another
    // class; listviewOrder needs a CustomListView, not a plain ListView.
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    target.listviewOrder = Utils.findRequiredViewAsType(source, R.id.listview_order, "field 'listviewOrder'", CustomListView.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws here, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvOrderNumber = null;
    target.tvOrderTime = null;
    target.tvOrderStatus = null;
    target.listviewOrder = null;
    target.tvSearch = null;

    this.target = null;
  }
}
