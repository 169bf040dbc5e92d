/*
 * Binds the six view fields of NewShopDynamicActivity from a root view and clears them again. The
 * constructor assigns each field by id through findRequiredViewAsType, which checks that the view
 * exists and has the expected class. unbind sets every field back to null and then drops the
 * target reference.
 */
package com.jalrero.hh.activity.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrero.hh.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class NewShopDynamicActivity_ViewBinding<T extends NewShopDynamicActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards marks the bindings as cleared.
   */
  protected T target;

  @UiThread
  public NewShopDynamicActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.navigationLeftImageBtn = Utils.findRequiredViewAsType(source, R.id.navigationLeftImageBtn, "field 'navigationLeftImageBtn'", ImageView.class);
    target.navigationTitle = Utils.findRequiredViewAsType(source, R.id.navigation_title, "field 'navigationTitle'", TextView.class);
    target.navigationRightBtn = Utils.findRequiredViewAsType(source, R.id.navigationRightBtn, "field 'navigationRightBtn'", Button.class);
    target.navigationRightImageBtn = Utils.findRequiredViewAsType(source, R.id.navigationRightImageBtn, "field 'navigationRightImageBtn'", ImageView.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", LRecyclerView.class);
    target.layoutNoData = Utils.findRequiredViewAsType(source, R.id.layout_no_data, "field 'layoutNoData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.navigationLeftImageBtn = null;
    target.navigationTitle = null;
    target.navigationRightBtn = null;
    target.navigationRightImageBtn = null;
    target.recycleView = null;
    target.layoutNoData = null;

    // Cleared last, after the fields, so the check above catches any later call.
    this.target = null;
  }
}
