/*
 * Looks up each of the home screen's views by resource id in an inflated layout and stores it in
 * the matching field of a SaleManHome, then clears those fields again on request. The constructor
 * does every lookup at once and unbind reverses it. The binding holds the target between the two
 * calls, so unbind may run only once per binding.
 */
package com.jalrero.hh.fragment.saleman;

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
 * Holds the target between binding and unbinding; T lets a subclass of SaleManHome be bound with
 * the same set of fields.
 */
public class SaleManHome_ViewBinding<T extends SaleManHome> implements Unbinder {
  /**
   * Set by the constructor and reset to null by unbind, which treats that null as its
   * already-cleared marker.
   */
  protected T target;

  @UiThread
  public SaleManHome_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field text only feeds the error message, naming which field could not be bound.
    target.imageviewScancode = Utils.findRequiredViewAsType(source, R.id.imageview_scancode, "field 'imageviewScancode'", ImageView.class);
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
    // appbar and mainContent are cast to the support-design container classes, so the layout must
    // use those widgets or their subclasses under these ids.
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.mainContent = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'mainContent'", CoordinatorLayout.class);
    target.tvShopDetail = Utils.findRequiredViewAsType(source, R.id.tv_shop_detail, "field 'tvShopDetail'", TextView.class);
    target.tvShopClassfy = Utils.findRequiredViewAsType(source, R.id.tv_shop_classfy, "field 'tvShopClassfy'", TextView.class);
    target.tvShopContact = Utils.findRequiredViewAsType(source, R.id.tv_shop_contact, "field 'tvShopContact'", TextView.class);
    // Bound as a plain View with no type check, so any kind of widget may sit under this id.
    target.mDivShopContact = Utils.findRequiredView(source, R.id.div_shop_contact, "field 'mDivShopContact'");
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", LinearLayout.class);
    // ShopFragment reads this field from outside to stop its refresh spinner, so that use works
    // only between binding and unbind.
    target.mIdSwipeLy = Utils.findRequiredViewAsType(source, R.id.id_swipe_ly, "field 'mIdSwipeLy'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Fields are cleared in the same order they were bound; after this, any code that touches
    // them, such as the fragment's swipe layout, sees null.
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
    target.mDivShopContact = null;
    target.layoutBottom = null;
    target.mIdSwipeLy = null;

    // Clearing the reference last is what makes the check above catch any later call.
    this.target = null;
  }
}
