/*
 * Fills each @BindView field of ShopSearchActivity with its view from a given root and clears them
 * again on unbind. The constructor looks up every view by id, checks its type and stores it on the
 * target; unbind sets the same fields to null and drops the target, so a binding can be cleared
 * once.
 */
package com.jalrero.hh.activity.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrero.hh.R;
import com.jalrero.hh.custom.ClearEditText;
import com.jalrero.hh.util.pulltorefresh.PullToRefreshListView;

/**
 * T lets the same binding serve ShopSearchActivity or a subclass of it.
 */
public class ShopSearchActivity_ViewBinding<T extends ShopSearchActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ShopSearchActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, when an id is missing from source or
    // the view has another type, so a layout without one of these ids fails here rather than
    // later.
    target.imageviewScancode = Utils.findRequiredViewAsType(source, R.id.imageview_scancode, "field 'imageviewScancode'", ImageView.class);
    target.etComponentSearch = Utils.findRequiredViewAsType(source, R.id.et_component_search, "field 'etComponentSearch'", ClearEditText.class);
    target.imageSearch = Utils.findRequiredViewAsType(source, R.id.image_search, "field 'imageSearch'", ImageView.class);
    target.tvRecommand = Utils.findRequiredViewAsType(source, R.id.tv_recommand, "field 'tvRecommand'", TextView.class);
    target.layoutRecommand = Utils.findRequiredViewAsType(source, R.id.layout_recommand, "field 'layoutRecommand'", LinearLayout.class);
    target.tvSaleVolume = Utils.findRequiredViewAsType(source, R.id.tv_sale_volume, "field 'tvSaleVolume'", TextView.class);
    target.imgSaleVolume = Utils.findRequiredViewAsType(source, R.id.img_sale_volume, "field 'imgSaleVolume'", ImageView.class);
    target.layoutSalesVolume = Utils.findRequiredViewAsType(source, R.id.layout_sales_volume, "field 'layoutSalesVolume'", LinearLayout.class);
    target.tvNew = Utils.findRequiredViewAsType(source, R.id.tv_new, "field 'tvNew'", TextView.class);
    target.layoutNew = Utils.findRequiredViewAsType(source, R.id.layout_new, "field 'layoutNew'", LinearLayout.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.imgUpPrice = Utils.findRequiredViewAsType(source, R.id.img_up_price, "field 'imgUpPrice'", ImageView.class);
    target.imgDownPrice = Utils.findRequiredViewAsType(source, R.id.img_down_price, "field 'imgDownPrice'", ImageView.class);
    target.layoutPrices = Utils.findRequiredViewAsType(source, R.id.layout_prices, "field 'layoutPrices'", LinearLayout.class);
    target.layoutClassfy = Utils.findRequiredViewAsType(source, R.id.layout_classfy, "field 'layoutClassfy'", LinearLayout.class);
    target.pullList = Utils.findRequiredViewAsType(source, R.id.pullList, "field 'pullList'", PullToRefreshListView.class);
    target.tvMainNoData2 = Utils.findRequiredViewAsType(source, R.id.tv_main_no_data2, "field 'tvMainNoData2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call finds target null and throws, so each binding is unbound exactly once.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageviewScancode = null;
    target.etComponentSearch = null;
    target.imageSearch = null;
    target.tvRecommand = null;
    target.layoutRecommand = null;
    target.tvSaleVolume = null;
    target.imgSaleVolume = null;
    target.layoutSalesVolume = null;
    target.tvNew = null;
    target.layoutNew = null;
    target.tvPrice = null;
    target.imgUpPrice = null;
    target.imgDownPrice = null;
    target.layoutPrices = null;
    target.layoutClassfy = null;
    target.pullList = null;
    target.tvMainNoData2 = null;

    // Dropping target releases the activity and marks the binding as cleared.
    this.target = null;
  }
}
