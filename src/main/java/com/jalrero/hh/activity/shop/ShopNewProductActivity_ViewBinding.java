/*
 * Adds bindings for ShopNewProductActivity's own view fields on top of those from its parent
 * binding class. The parent constructor runs first with the same target and source, and each
 * lookup fails with a named error if the id is absent. unbind() delegates to the parent before
 * nulling the fields listed here.
 */
package com.jalrero.hh.activity.shop;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.jalrero.hh.R;
import com.jalrero.hh.util.pulltorefresh.PullToRefreshListView;

public class ShopNewProductActivity_ViewBinding<T extends ShopNewProductActivity> extends ShopProductActivity_ViewBinding<T> {
  @UiThread
  public ShopNewProductActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.navigationLeftImageBtn = Utils.findRequiredViewAsType(source, R.id.navigationLeftImageBtn, "field 'navigationLeftImageBtn'", ImageView.class);
    target.navigationTitle = Utils.findRequiredViewAsType(source, R.id.navigation_title, "field 'navigationTitle'", TextView.class);
    target.navigationRightBtn = Utils.findRequiredViewAsType(source, R.id.navigationRightBtn, "field 'navigationRightBtn'", Button.class);
    target.navigationRightImageBtn = Utils.findRequiredViewAsType(source, R.id.navigationRightImageBtn, "field 'navigationRightImageBtn'", ImageView.class);
    target.pullList = Utils.findRequiredViewAsType(source, R.id.pullList, "field 'pullList'", PullToRefreshListView.class);
    target.loadFaileButton = Utils.findRequiredViewAsType(source, R.id.load_faile_button, "field 'loadFaileButton'", Button.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local before the parent unbind, so the resets below still reach
    // the activity.
    T target = this.target;

    // The parent's unbind runs before this class's fields are cleared.
    super.unbind();

    target.navigationLeftImageBtn = null;
    target.navigationTitle = null;
    target.navigationRightBtn = null;
    target.navigationRightImageBtn = null;
    target.pullList = null;
    target.loadFaileButton = null;
  }
}
