/*
 * Binds the two ButterKnife-annotated views of ShopCollectionFragment by looking them up by id in
 * the inflated layout, and clears them again in unbind.
 */
package com.jalrero.hh.fragment.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrero.hh.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class ShopCollectionFragment_ViewBinding<T extends ShopCollectionFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ShopCollectionFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type; the quoted field name appears in
    // that error.
    target.recycleCollections = Utils.findRequiredViewAsType(source, R.id.recycle_collections, "field 'recycleCollections'", LRecyclerView.class);
    target.layoutNoData = Utils.findRequiredViewAsType(source, R.id.layout_no_data, "field 'layoutNoData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Can run only once, because target is set to null below and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recycleCollections = null;
    target.layoutNoData = null;

    this.target = null;
  }
}
