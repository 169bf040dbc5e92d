/*
 * Wires MyComplaintProposalActivity's five view fields (title bar parts and two tab labels) to
 * views under a root view, and clears them again. Each lookup throws if an id is missing or has
 * the wrong type. After unbind the target is null, and calling unbind again throws.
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

/**
 * Binds the views of MyComplaintProposalActivity into its fields (no annotation processor runs in this build).
 */
@SuppressWarnings("unchecked")
public class MyComplaintProposalActivity_ViewBinding<T extends MyComplaintProposalActivity> implements Unbinder {
  /**
   * Non-null only between the constructor and unbind.
   */
  protected T target;

  @UiThread
  public MyComplaintProposalActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType checks both the id and the ImageView type.
    target.imageLeft = Utils.findRequiredViewAsType(source, R.id.image_left, "field 'imageLeft'", ImageView.class);
    target.navigationTitle = Utils.findRequiredViewAsType(source, R.id.navigation_title, "field 'navigationTitle'", TextView.class);
    target.tvNavigationRight = Utils.findRequiredViewAsType(source, R.id.tvNavigationRight, "field 'tvNavigationRight'", TextView.class);
    target.tvTabComplaint = Utils.findRequiredViewAsType(source, R.id.tv_tab_complaint, "field 'tvTabComplaint'", TextView.class);
    target.tvTabSuggest = Utils.findRequiredViewAsType(source, R.id.tv_tab_suggest, "field 'tvTabSuggest'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageLeft = null;
    target.navigationTitle = null;
    target.tvNavigationRight = null;
    target.tvTabComplaint = null;
    target.tvTabSuggest = null;

    this.target = null;
  }
}
