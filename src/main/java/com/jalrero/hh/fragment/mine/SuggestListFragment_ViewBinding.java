/*
 * Binds the recycleSuggestions field of SuggestListFragment from the inflated layout by id, and
 * clears it in unbind.
 */
package com.jalrero.hh.fragment.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrero.hh.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class SuggestListFragment_ViewBinding<T extends SuggestListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SuggestListFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if no LRecyclerView with this id is found in source; the quoted field name appears in
    // that error.
    target.recycleSuggestions = Utils.findRequiredViewAsType(source, R.id.recycle_suggestions, "field 'recycleSuggestions'", LRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recycleSuggestions = null;

    this.target = null;
  }
}
