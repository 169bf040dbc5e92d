/*
 * Fills four ShopPromotionRuleFragment fields from the inflated layout and clears them in unbind.
 * The fragment's views can only be reached between those two calls.
 */
package com.jalrero.hh.fragment.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrero.hh.R;
import com.jalrero.hh.util.pulltorefresh.PullToRefreshGridView;

/**
 * Connects the promotion tab's grid, progress bar and load-failure views to the inflated layout.
 */
public class ShopPromotionRuleFragment_ViewBinding<T extends ShopPromotionRuleFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ShopPromotionRuleFragment_ViewBinding(T target, View source) {
    this.target = target;

    // loadFaile is found as a plain View with no type check. The other three are cast to their
    // declared types.
    target.loadFaile = Utils.findRequiredView(source, R.id.load_faile, "field 'loadFaile'");
    target.loadFaileButton = Utils.findRequiredViewAsType(source, R.id.load_faile_button, "field 'loadFaileButton'", Button.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.pullList = Utils.findRequiredViewAsType(source, R.id.pullList, "field 'pullList'", PullToRefreshGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Once target is cleared, a second unbind fails here instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.loadFaile = null;
    target.loadFaileButton = null;
    target.progressBar = null;
    target.pullList = null;

    this.target = null;
  }
}
