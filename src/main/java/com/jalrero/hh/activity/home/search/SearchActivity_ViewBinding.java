/*
 * Connects six views of the search page (hot-word grid, suggestion list, history list, clear and
 * type labels, scroll container) to fields of a SearchActivity, and clears them in unbind. The
 * constructor fills all six from the source view; unbind nulls the same six and the target
 * reference.
 */
package com.jalrero.hh.activity.home.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrero.hh.R;
import com.jalrero.hh.custom.CustomGridView;
import com.jalrero.hh.custom.CustomListView;

/**
 * Binds the search page views (hot words, history, suggestions, type switch) by id; every view is required.
 */
public class SearchActivity_ViewBinding<T extends SearchActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SearchActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Every lookup is required, so a missing id or a view of another class fails here with an
    // exception naming the quoted field.
    target.gridviewHot = Utils.findRequiredViewAsType(source, R.id.gridview_hot, "field 'gridviewHot'", CustomGridView.class);
    // The id is listView with a capital V, unlike the other ids here; the layout must use exactly
    // this name.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.listviewHistoryRecord = Utils.findRequiredViewAsType(source, R.id.listview_history_record, "field 'listviewHistoryRecord'", CustomListView.class);
    target.tvClear = Utils.findRequiredViewAsType(source, R.id.tv_clear, "field 'tvClear'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.layoutSroll = Utils.findRequiredViewAsType(source, R.id.layout_sroll, "field 'layoutSroll'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second unbind, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.gridviewHot = null;
    target.listView = null;
    target.listviewHistoryRecord = null;
    target.tvClear = null;
    target.tvType = null;
    target.layoutSroll = null;

    // Drops the activity reference, so this binding no longer keeps it reachable.
    this.target = null;
  }
}
