/*
 * Binds ShopDynamicActivity's own view fields on top of the bindings its parent binding class sets
 * up, and clears them on unbind. The parent constructor runs first with the same target and
 * source. The lookups follow the same required-view pattern, so a missing id makes construction
 * fail with an error naming the field.
 */
package com.jalrero.hh.activity.shop;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.jalrero.hh.R;
import com.jalrero.hh.util.pulltorefresh.PullToRefreshListView;

public class ShopDynamicActivity_ViewBinding<T extends ShopDynamicActivity> extends ShopProductActivity_ViewBinding<T> {
  @UiThread
  public ShopDynamicActivity_ViewBinding(T target, View source) {
    // The parent binding runs first, so the fields declared here are assigned after the inherited
    // ones.
    super(target, source);

    target.navigationLeftImageBtn = Utils.findRequiredViewAsType(source, R.id.navigationLeftImageBtn, "field 'navigationLeftImageBtn'", ImageView.class);
    target.navigationTitle = Utils.findRequiredViewAsType(source, R.id.navigation_title, "field 'navigationTitle'", TextView.class);
    target.navigationRightBtn = Utils.findRequiredViewAsType(source, R.id.navigationRightBtn, "field 'navigationRightBtn'", Button.class);
    target.navigationRightImageBtn = Utils.findRequiredViewAsType(source, R.id.navigationRightImageBtn, "field 'navigationRightImageBtn'", ImageView.class);
    target.pullList = Utils.findRequiredViewAsType(source, R.id.pullList, "field 'pullList'", PullToRefreshListView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.loadFaileButton = Utils.findRequiredViewAsType(source, R.id.load_faile_button, "field 'loadFaileButton'", Button.class);
  }

  @Override
  public void unbind() {
    // target is copied to a local first, so the fields below can still be cleared whatever the
    // parent's unbind does to this.target.
    T target = this.target;

    // The parent is unbound before this class's own fields are nulled.
    super.unbind();

    target.navigationLeftImageBtn = null;
    target.navigationTitle = null;
    target.navigationRightBtn = null;
    target.navigationRightImageBtn = null;
    target.pullList = null;
    target.progressBar = null;
    target.loadFaileButton = null;
  }
}
