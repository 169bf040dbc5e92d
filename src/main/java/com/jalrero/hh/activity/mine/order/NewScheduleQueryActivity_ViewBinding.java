/*
 * Binds the layoutTab LinearLayout, its two tab labels, the cursor view and the ViewPager of
 * NewScheduleQueryActivity into its fields, and nulls them on unbind.
 */
package com.jalrero.hh.activity.mine.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.jalrero.hh.R;

public class NewScheduleQueryActivity_ViewBinding<T extends NewScheduleQueryActivity> implements Unbinder {
  protected T target;

  @UiThread
  public NewScheduleQueryActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.layoutTab = Utils.findRequiredViewAsType(source, R.id.layout_tab, "field 'layoutTab'", LinearLayout.class);
    target.tvTab0 = Utils.findRequiredViewAsType(source, R.id.tv_tab_0, "field 'tvTab0'", TextView.class);
    target.tvTab1 = Utils.findRequiredViewAsType(source, R.id.tv_tab_1, "field 'tvTab1'", TextView.class);
    // cursor is looked up as a plain View, so any view type in the layout satisfies it; every
    // other lookup checks its class and throws IllegalStateException on a mismatch or a missing
    // id.
    target.cursor = Utils.findRequiredViewAsType(source, R.id.cursor, "field 'cursor'", View.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first one leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layoutTab = null;
    target.tvTab0 = null;
    target.tvTab1 = null;
    target.cursor = null;
    target.viewpager = null;

    this.target = null;
  }
}
