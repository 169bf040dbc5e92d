/*
 * Assigns NewProductActivity's tab strip, scroll view, test view, tab content frame, tab host,
 * pager, no-data text and content layout by looking up each id in the source view, and clears them
 * again on unbind. Every lookup is required, so the source must already contain the full layout. A
 * view that is missing, or of another type, makes the constructor throw.
 */
package com.jalrero.hh.activity.pro;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrero.hh.R;
import com.jalrero.hh.custom.MyViewPager;

/**
 * Binds the new-products screen views (tab host, pager, no-data text) by id; every view is required.
 */
public class NewProductActivity_ViewBinding<T extends NewProductActivity> implements Unbinder {
  protected T target;

  @UiThread
  public NewProductActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The platform ids android.R.id.tabs and android.R.id.tabcontent are used because TabHost
    // finds its tab strip and content frame by these ids.
    target.tabs = Utils.findRequiredViewAsType(source, android.R.id.tabs, "field 'tabs'", TabWidget.class);
    target.horizontalScrollView = Utils.findRequiredViewAsType(source, R.id.horizontalScrollView, "field 'horizontalScrollView'", HorizontalScrollView.class);
    // view_test is bound as a plain View, so no type check applies to it.
    target.viewTest = Utils.findRequiredView(source, R.id.view_test, "field 'viewTest'");
    target.tabcontent = Utils.findRequiredViewAsType(source, android.R.id.tabcontent, "field 'tabcontent'", FrameLayout.class);
    target.tabhost = Utils.findRequiredViewAsType(source, R.id.tabhost, "field 'tabhost'", TabHost.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", MyViewPager.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabs = null;
    target.horizontalScrollView = null;
    target.viewTest = null;
    target.tabcontent = null;
    target.tabhost = null;
    target.viewpager = null;
    target.tvNoData = null;
    target.contentLayout = null;

    this.target = null;
  }
}
