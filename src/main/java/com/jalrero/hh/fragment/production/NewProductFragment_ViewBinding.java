/*
 * Assigns NewProductFragment's list and no-data fields from the inflated view, and nulls them
 * again when unbind runs.
 */
package com.jalrero.hh.fragment.production;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrero.hh.R;

/**
 * Binds the product list and no-data text of one new-products page.
 */
public class NewProductFragment_ViewBinding<T extends NewProductFragment> implements Unbinder {
  protected T target;

  @UiThread
  public NewProductFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws, since target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listview = null;
    target.tvNoData = null;

    this.target = null;
  }
}
