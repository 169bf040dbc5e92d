/*
 * Connects nineteen views of the category product-list layout (list, search box, sort tabs with
 * their arrows, filter tab, empty-state text) to fields of a TypeActivity, and clears them in
 * unbind. Each constructor lookup is required. unbind nulls the same fields in the same order and
 * then the target reference, so each binding can be unbound only once.
 */
package com.jalrero.hh.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrero.hh.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

/**
 * Binds the category product list views (search bar, sort tabs, banner, list) by id; every view is required.
 */
public class TypeActivity_ViewBinding<T extends TypeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public TypeActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Every lookup below is required, so a layout lacking any of these ids throws here with an
    // exception naming the quoted field, and leaves no field null.
    target.recycleProduction = Utils.findRequiredViewAsType(source, R.id.recycle_production, "field 'recycleProduction'", LRecyclerView.class);
    target.imageSearch = Utils.findRequiredViewAsType(source, R.id.image_search, "field 'imageSearch'", ImageView.class);
    // The field etSearch is filled from id et_component_search, so renaming that id in the layout
    // breaks this lookup even though the field name does not mention it.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_component_search, "field 'etSearch'", EditText.class);
    target.imgSaleVolume = Utils.findRequiredViewAsType(source, R.id.img_sale_volume, "field 'imgSaleVolume'", ImageView.class);
    target.tvSaleVolume = Utils.findRequiredViewAsType(source, R.id.tv_sale_volume, "field 'tvSaleVolume'", TextView.class);
    target.llSalesVolume = Utils.findRequiredViewAsType(source, R.id.ll_sales_volume, "field 'llSalesVolume'", LinearLayout.class);
    target.layoutPrices = Utils.findRequiredViewAsType(source, R.id.layout_prices, "field 'layoutPrices'", LinearLayout.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.imgDownPrice = Utils.findRequiredViewAsType(source, R.id.img_down_price, "field 'imgDownPrice'", ImageView.class);
    target.imgUpPrice = Utils.findRequiredViewAsType(source, R.id.img_up_price, "field 'imgUpPrice'", ImageView.class);
    target.tvScreen = Utils.findRequiredViewAsType(source, R.id.tv_screen, "field 'tvScreen'", TextView.class);
    target.layoutScreen = Utils.findRequiredViewAsType(source, R.id.layout_screen, "field 'layoutScreen'", LinearLayout.class);
    // imgBack is bound to id imageview_scancode; the field and id names differ, so a layout change
    // must keep this id.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.imageview_scancode, "field 'imgBack'", ImageView.class);
    target.tvComprehensive = Utils.findRequiredViewAsType(source, R.id.tv_comprehensive, "field 'tvComprehensive'", TextView.class);
    target.imgComprehensive = Utils.findRequiredViewAsType(source, R.id.img_comprehensive, "field 'imgComprehensive'", ImageView.class);
    target.layoutComprehensive = Utils.findRequiredViewAsType(source, R.id.layout_comprehensive, "field 'layoutComprehensive'", LinearLayout.class);
    target.imageIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'imageIcon'", ImageView.class);
    // The empty-state text is required too, so every layout used with TypeActivity must contain
    // tv_main_no_data2.
    target.tvMainNoData2 = Utils.findRequiredViewAsType(source, R.id.tv_main_no_data2, "field 'tvMainNoData2'", TextView.class);
    target.layoutSelect = Utils.findRequiredViewAsType(source, R.id.layout_select, "field 'layoutSelect'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recycleProduction = null;
    target.imageSearch = null;
    target.etSearch = null;
    target.imgSaleVolume = null;
    target.tvSaleVolume = null;
    target.llSalesVolume = null;
    target.layoutPrices = null;
    target.tvPrice = null;
    target.imgDownPrice = null;
    target.imgUpPrice = null;
    target.tvScreen = null;
    target.layoutScreen = null;
    target.imgBack = null;
    target.tvComprehensive = null;
    target.imgComprehensive = null;
    target.layoutComprehensive = null;
    target.imageIcon = null;
    target.tvMainNoData2 = null;
    target.layoutSelect = null;

    // Releasing the target last lets the null check above catch any later call.
    this.target = null;
  }
}
