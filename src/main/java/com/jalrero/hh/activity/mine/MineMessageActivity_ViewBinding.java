/*
 * Assigns MineMessageActivity's back arrow, title, right-hand title button, paged list and
 * empty-state layout from source by id, and sets all five fields back to null on unbind. The
 * constructor must run before the activity uses any of them. A missing id or a view of another
 * class throws from the matching lookup, with the quoted field description in the message.
 */
package com.jalrero.hh.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrero.hh.R;

/**
 * Binds the views of MineMessageActivity into its fields (no annotation processor runs in this build).
 */
@SuppressWarnings("unchecked")
public class MineMessageActivity_ViewBinding<T extends MineMessageActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MineMessageActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.imageLeft = Utils.findRequiredViewAsType(source, R.id.image_left, "field 'imageLeft'", ImageView.class);
    target.navigationTitle = Utils.findRequiredViewAsType(source, R.id.navigation_title, "field 'navigationTitle'", TextView.class);
    target.tvNavigationRight = Utils.findRequiredViewAsType(source, R.id.tvNavigationRight, "field 'tvNavigationRight'", TextView.class);
    // The list is looked up as LRecyclerView, so the layout must declare that class at this id.
    target.recycleMessage = Utils.findRequiredViewAsType(source, R.id.recycle_message, "field 'recycleMessage'", LRecyclerView.class);
    target.layoutMessageEmpty = Utils.findRequiredViewAsType(source, R.id.layout_message_empty, "field 'layoutMessageEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because unbind ends by nulling this.target, a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageLeft = null;
    target.navigationTitle = null;
    target.tvNavigationRight = null;
    target.recycleMessage = null;
    target.layoutMessageEmpty = null;

    this.target = null;
  }
}
