/*
 * Connects the views of a ReturnOrderActivity to its fields and later disconnects them. The
 * constructor looks up four views by id inside the given root view and stores them on the target.
 * unbind clears those fields and then drops the held target, so unbind can succeed only once.
 */
package com.jalrero.hh.activity.mine.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrero.hh.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class ReturnOrderActivity_ViewBinding<T extends ReturnOrderActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ReturnOrderActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the id is missing or the view has
    // a different type, so the layout must contain all four views.
    target.recycleOrder = Utils.findRequiredViewAsType(source, R.id.recycle_order, "field 'recycleOrder'", LRecyclerView.class);
    target.layoutNoData = Utils.findRequiredViewAsType(source, R.id.layout_no_data, "field 'layoutNoData'", LinearLayout.class);
    target.layoutList = Utils.findRequiredViewAsType(source, R.id.layout_list, "field 'layoutList'", RelativeLayout.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recycleOrder = null;
    target.layoutNoData = null;
    target.layoutList = null;
    target.tvSearch = null;

    this.target = null;
  }
}
