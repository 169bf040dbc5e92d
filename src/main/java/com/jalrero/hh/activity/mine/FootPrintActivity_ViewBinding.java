/*
 * Assigns FootPrintActivity's list view and empty-state layout from source by id, and clears both
 * fields on unbind. A missing id or a view of the wrong class throws from the constructor.
 */
package com.jalrero.hh.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrero.hh.R;

/**
 * Binds the views of FootPrintActivity into its fields (no annotation processor runs in this build).
 */
@SuppressWarnings("unchecked")
public class FootPrintActivity_ViewBinding<T extends FootPrintActivity> implements Unbinder {
  protected T target;

  @UiThread
  public FootPrintActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field descriptions only appear in the exception message when a lookup fails.
    target.recycleFootPrint = Utils.findRequiredViewAsType(source, R.id.recycle_foot_print, "field 'recycleFootPrint'", RecyclerView.class);
    target.layoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_foot_print_empty, "field 'layoutEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind nulls this.target last, so calling it a second time throws here instead of silently
    // clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recycleFootPrint = null;
    target.layoutEmpty = null;

    this.target = null;
  }
}
