/*
 * Attaches eleven views of a HotProductActivity to its fields: the navigation bar controls, the
 * tab host with its tab strip, scroll container and content frame, a pager and a content layout.
 * The constructor resolves each view by id from the source view. unbind nulls every field and then
 * the target reference, and throws if called again.
 */
package com.jalrero.hh.activity.pro;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrero.hh.R;
import com.jalrero.hh.custom.MyViewPager;

public class HotProductActivity_ViewBinding<T extends HotProductActivity> implements Unbinder {
  protected T target;

  @UiThread
  public HotProductActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.navigationLeftImageBtn = Utils.findRequiredViewAsType(source, R.id.navigationLeftImageBtn, "field 'navigationLeftImageBtn'", ImageView.class);
    target.navigationTitle = Utils.findRequiredViewAsType(source, R.id.navigation_title, "field 'navigationTitle'", TextView.class);
    target.navigationRightBtn = Utils.findRequiredViewAsType(source, R.id.navigationRightBtn, "field 'navigationRightBtn'", Button.class);
    target.navigationRightImageBtn = Utils.findRequiredViewAsType(source, R.id.navigationRightImageBtn, "field 'navigationRightImageBtn'", ImageView.class);
    // The tab strip and tab content use the framework ids android.R.id.tabs and
    // android.R.id.tabcontent, which TabHost looks up inside itself during setup; the other views
    // use the app's own ids.
    target.tabs = Utils.findRequiredViewAsType(source, android.R.id.tabs, "field 'tabs'", TabWidget.class);
    target.horizontalScrollView = Utils.findRequiredViewAsType(source, R.id.horizontalScrollView, "field 'horizontalScrollView'", HorizontalScrollView.class);
    // This view is fetched without a type check, so any View with that id satisfies the lookup.
    target.viewTest = Utils.findRequiredView(source, R.id.view_test, "field 'viewTest'");
    target.tabcontent = Utils.findRequiredViewAsType(source, android.R.id.tabcontent, "field 'tabcontent'", FrameLayout.class);
    target.tabhost = Utils.findRequiredViewAsType(source, R.id.tabhost, "field 'tabhost'", TabHost.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", MyViewPager.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already cleared; throwing here stops a double unbind
    // from going unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.navigationLeftImageBtn = null;
    target.navigationTitle = null;
    target.navigationRightBtn = null;
    target.navigationRightImageBtn = null;
    target.tabs = null;
    target.horizontalScrollView = null;
    target.viewTest = null;
    target.tabcontent = null;
    target.tabhost = null;
    target.viewpager = null;
    target.contentLayout = null;

    this.target = null;
  }
}
