/*
 * Copies the fragment's six annotated views out of the inflated layout into its fields when
 * ButterKnife.bind is called. Each lookup throws if the id is missing or the view has another
 * type. unbind nulls those fields and the target so the views are no longer held.
 */
package com.jalrero.hh.fragment.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrero.hh.R;
import com.jalrero.hh.custom.CakeView;

import lecho.lib.hellocharts.view.LineChartView;

public class MyAchievementFragment_ViewBinding<T extends MyAchievementFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MyAchievementFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The description string names the field in the error message if the lookup fails.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mListTitle = Utils.findRequiredViewAsType(source, R.id.listTitle, "field 'mListTitle'", TextView.class);
    target.mCakeView = Utils.findRequiredViewAsType(source, R.id.cake_view, "field 'mCakeView'", CakeView.class);
    target.mListview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListview'", ListView.class);
    target.mLineMoney = Utils.findRequiredViewAsType(source, R.id.line_money, "field 'mLineMoney'", LineChartView.class);
    target.mLineCount = Utils.findRequiredViewAsType(source, R.id.line_count, "field 'mLineCount'", LineChartView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitle = null;
    target.mListTitle = null;
    target.mCakeView = null;
    target.mListview = null;
    target.mLineMoney = null;
    target.mLineCount = null;

    this.target = null;
  }
}
