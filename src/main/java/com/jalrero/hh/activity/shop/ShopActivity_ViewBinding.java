/*
 * Binds the shop screen's views to the fields of a ShopActivity and later releases them. The
 * constructor looks up each view by id in the given root view, checks its type and stores it on
 * the activity. unbind() sets every one of those fields back to null and then drops the activity
 * itself. Binding is a one-shot cycle: a second unbind() call throws, so the owner must call it
 * exactly once, after the views are no longer used.
 */
package com.jalrero.hh.activity.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrero.hh.R;
import com.jalrero.hh.custom.ClearEditText;

/**
 * The type parameter lets a subclass of ShopActivity reuse this binder, and the fields it writes
 * must be visible to this package (not private).
 */
public class ShopActivity_ViewBinding<T extends ShopActivity> implements Unbinder {
  /**
   * Holds the bound activity from construction until unbind(). A null value marks the bindings as
   * already cleared.
   */
  protected T target;

  /**
   * Must run on the UI thread. Every lookup goes through Utils.findRequiredViewAsType, which fails
   * with an exception naming the field (the quoted string) if the id is missing from source or the
   * view has another type. Binding is all-or-nothing in effect: an exception on a later id leaves
   * the earlier fields already assigned.
   */
  @UiThread
  public ShopActivity_ViewBinding(T target, View source) {
    // The target is stored before any lookup so that unbind() can reach it. Adding a view means
    // adding a line here and a matching null line in unbind().
    this.target = target;

    target.imageviewScancode = Utils.findRequiredViewAsType(source, R.id.imageview_scancode, "field 'imageviewScancode'", ImageView.class);
    // ClearEditText is a project widget, so the type check here needs that exact class or a
    // subclass in the layout.
    target.etComponentSearch = Utils.findRequiredViewAsType(source, R.id.et_component_search, "field 'etComponentSearch'", ClearEditText.class);
    target.imageSearch = Utils.findRequiredViewAsType(source, R.id.image_search, "field 'imageSearch'", ImageView.class);
    target.imgShopIcon = Utils.findRequiredViewAsType(source, R.id.img_shop_icon, "field 'imgShopIcon'", ImageView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.tvShopPeopleCount = Utils.findRequiredViewAsType(source, R.id.tv_shop_people_count, "field 'tvShopPeopleCount'", TextView.class);
    target.imgCollectionStatus = Utils.findRequiredViewAsType(source, R.id.img_collection_status, "field 'imgCollectionStatus'", ImageView.class);
    target.tvShopAllCount = Utils.findRequiredViewAsType(source, R.id.tv_shop_all_count, "field 'tvShopAllCount'", TextView.class);
    target.layoutWholePro = Utils.findRequiredViewAsType(source, R.id.layout_whole_pro, "field 'layoutWholePro'", LinearLayout.class);
    target.tvShopNewCount = Utils.findRequiredViewAsType(source, R.id.tv_shop_new_count, "field 'tvShopNewCount'", TextView.class);
    target.layoutNewShop = Utils.findRequiredViewAsType(source, R.id.layout_new_shop, "field 'layoutNewShop'", LinearLayout.class);
    target.tvShopHotCount = Utils.findRequiredViewAsType(source, R.id.tv_shop_hot_count, "field 'tvShopHotCount'", TextView.class);
    target.llPromotion = Utils.findRequiredViewAsType(source, R.id.ll_promotion, "field 'llPromotion'", LinearLayout.class);
    target.tvShopDynamicCount = Utils.findRequiredViewAsType(source, R.id.tv_shop_dynamic_count, "field 'tvShopDynamicCount'", TextView.class);
    target.llDynamic = Utils.findRequiredViewAsType(source, R.id.ll_dynamic, "field 'llDynamic'", LinearLayout.class);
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
    target.layoutFloorContent = Utils.findRequiredViewAsType(source, R.id.layout_floor_content, "field 'layoutFloorContent'", LinearLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.mainContent = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'mainContent'", CoordinatorLayout.class);
    target.tvShopDetail = Utils.findRequiredViewAsType(source, R.id.tv_shop_detail, "field 'tvShopDetail'", TextView.class);
    target.tvShopClassfy = Utils.findRequiredViewAsType(source, R.id.tv_shop_classfy, "field 'tvShopClassfy'", TextView.class);
    target.tvShopContact = Utils.findRequiredViewAsType(source, R.id.tv_shop_contact, "field 'tvShopContact'", TextView.class);
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", LinearLayout.class);
    // The last binding; the field list in unbind() mirrors this order one to one.
    target.mIdSwipeLy = Utils.findRequiredViewAsType(source, R.id.id_swipe_ly, "field 'mIdSwipeLy'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a repeated unbind(): after the first call target is null, so a second call
    // throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each view field stops the activity from keeping the old view tree reachable after
    // unbinding.
    target.imageviewScancode = null;
    target.etComponentSearch = null;
    target.imageSearch = null;
    target.imgShopIcon = null;
    target.tvShopName = null;
    target.tvShopPeopleCount = null;
    target.imgCollectionStatus = null;
    target.tvShopAllCount = null;
    target.layoutWholePro = null;
    target.tvShopNewCount = null;
    target.layoutNewShop = null;
    target.tvShopHotCount = null;
    target.llPromotion = null;
    target.tvShopDynamicCount = null;
    target.llDynamic = null;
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
    target.layoutFloorContent = null;
    target.appbar = null;
    target.mainContent = null;
    target.tvShopDetail = null;
    target.tvShopClassfy = null;
    target.tvShopContact = null;
    target.layoutBottom = null;
    target.mIdSwipeLy = null;

    // Cleared last, so the guard above fires only after every field has been released.
    this.target = null;
  }
}
