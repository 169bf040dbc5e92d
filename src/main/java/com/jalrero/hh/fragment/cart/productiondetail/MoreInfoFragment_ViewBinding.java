/*
 * Connects a MoreInfoFragment's name text, web view and list view to an inflated layout by id, and
 * clears those fields again on unbind.
 */
package com.jalrero.hh.fragment.cart.productiondetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrero.hh.R;

public class MoreInfoFragment_ViewBinding<T extends MoreInfoFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MoreInfoFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvName = null;
    target.webview = null;
    target.listview = null;

    this.target = null;
  }
}
