/*
 * Binds the four views of MyCollectionActivity into its fields by id and clears them again on
 * unbind. The constructor looks up each id in the source view and fails if a view is missing or
 * has another type. unbind sets every field to null and then drops the target, so a second unbind
 * throws.
 */
package com.jalrero.hh.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrero.hh.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class MyCollectionActivity_ViewBinding<T extends MyCollectionActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyCollectionActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup passes a field description, so a missing or wrongly typed view reports which
    // field failed.
    target.recycleCollections = Utils.findRequiredViewAsType(source, R.id.recycle_collections, "field 'recycleCollections'", LRecyclerView.class);
    target.imageLeft = Utils.findRequiredViewAsType(source, R.id.image_left, "field 'imageLeft'", ImageView.class);
    target.navigationTitle = Utils.findRequiredViewAsType(source, R.id.navigation_title, "field 'navigationTitle'", TextView.class);
    target.tvNavigationRight = Utils.findRequiredViewAsType(source, R.id.tvNavigationRight, "field 'tvNavigationRight'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recycleCollections = null;
    target.imageLeft = null;
    target.navigationTitle = null;
    target.tvNavigationRight = null;

    this.target = null;
  }
}
