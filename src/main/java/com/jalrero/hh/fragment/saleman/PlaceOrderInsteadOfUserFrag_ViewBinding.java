/*
 * Looks up six views of the place-order fragment's layout by id and assigns them to the fragment's
 * fields, using ButterKnife helpers. The views are the four navigation bar widgets, the category
 * ListView and the paging goods LRecyclerView. No listeners are set here. unbind nulls the fields
 * and then the target, so it can run only once.
 */
package com.jalrero.hh.fragment.saleman;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrero.hh.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class PlaceOrderInsteadOfUserFrag_ViewBinding<T extends PlaceOrderInsteadOfUserFrag> implements Unbinder {
  protected T target;

  @UiThread
  public PlaceOrderInsteadOfUserFrag_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type, so a layout change fails here instead of later.
    target.navigationLeftImageBtn = Utils.findRequiredViewAsType(source, R.id.navigationLeftImageBtn, "field 'navigationLeftImageBtn'", ImageView.class);
    target.navigationTitle = Utils.findRequiredViewAsType(source, R.id.navigation_title, "field 'navigationTitle'", TextView.class);
    target.navigationRightBtn = Utils.findRequiredViewAsType(source, R.id.navigationRightBtn, "field 'navigationRightBtn'", Button.class);
    target.navigationRightImageBtn = Utils.findRequiredViewAsType(source, R.id.navigationRightImageBtn, "field 'navigationRightImageBtn'", ImageView.class);
    target.cargoKindsList = Utils.findRequiredViewAsType(source, R.id.cargo_kinds_list, "field 'cargoKindsList'", ListView.class);
    target.cargoList = Utils.findRequiredViewAsType(source, R.id.cargo_list, "field 'cargoList'", LRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already cleared, so this guard makes a second unbind
    // call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.navigationLeftImageBtn = null;
    target.navigationTitle = null;
    target.navigationRightBtn = null;
    target.navigationRightImageBtn = null;
    target.cargoKindsList = null;
    // Nulling the fields stops the fragment from holding views after unbind.
    target.cargoList = null;

    this.target = null;
  }
}
