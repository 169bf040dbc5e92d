/*
 * Binds the comment fragment's list, progress bar, load-failure views and empty-data layout from
 * an inflated view, and nulls them again on unbind. Each lookup is required and typed, so a
 * missing id or wrong view type fails at bind time, and calling unbind twice throws
 * IllegalStateException.
 */
package com.jalrero.hh.fragment.cart.productiondetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrero.hh.R;
import com.jalrero.hh.util.pulltorefresh.PullToRefreshListView;

public class CommentFragment_ViewBinding<T extends CommentFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CommentFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.pullList = Utils.findRequiredViewAsType(source, R.id.pullList, "field 'pullList'", PullToRefreshListView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.loadFaileButton = Utils.findRequiredViewAsType(source, R.id.load_faile_button, "field 'loadFaileButton'", Button.class);
    // Bound as a plain View with no cast, so any view type in the layout is accepted for this id.
    target.loadFaile = Utils.findRequiredView(source, R.id.load_faile, "field 'loadFaile'");
    target.layoutNoData = Utils.findRequiredViewAsType(source, R.id.layout_no_data, "field 'layoutNoData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Stops a repeated unbind once the target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pullList = null;
    target.progressBar = null;
    target.loadFaileButton = null;
    target.loadFaile = null;
    target.layoutNoData = null;

    this.target = null;
  }
}
