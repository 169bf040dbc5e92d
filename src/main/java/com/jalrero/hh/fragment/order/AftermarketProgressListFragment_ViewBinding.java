/*
 * Connects the fragment's two bound view fields to views in its inflated layout and later nulls
 * them again. It keeps the fragment as its target until unbind.
 */
package com.jalrero.hh.fragment.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrero.hh.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class AftermarketProgressListFragment_ViewBinding<T extends AftermarketProgressListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public AftermarketProgressListFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the layout lacks this id or the view has a different type, and the error message
    // names the field.
    target.recycleReturnOrder = Utils.findRequiredViewAsType(source, R.id.recycle_return_order, "field 'recycleReturnOrder'", LRecyclerView.class);
    target.layoutNoData = Utils.findRequiredViewAsType(source, R.id.layout_no_data, "field 'layoutNoData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind works only once; a second call throws because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recycleReturnOrder = null;
    target.layoutNoData = null;

    this.target = null;
  }
}
