/*
 * Binds the view fields of ShopDetailActivity to views found by id in a source view, and clears
 * them again on unbind. The constructor stores the activity as target and fills every field
 * through ButterKnife's Utils.findRequiredViewAsType, which fails with an error naming the field
 * when a required view is missing. unbind() sets the same fields to null and then drops target, so
 * a binding can be cleared only once. Subclasses that override unbind() must call this one, as the
 * CallSuper annotation requires.
 */
package com.jalrero.hh.activity.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrero.hh.R;

/**
 * The type parameter lets subclass bindings reuse this class for activities derived from
 * ShopDetailActivity while keeping the target typed.
 */
public class ShopDetailActivity_ViewBinding<T extends ShopDetailActivity> implements Unbinder {
  /**
   * Holds the bound activity from construction until unbind(). A null value marks a binding that
   * was already cleared, and unbind() relies on that.
   */
  protected T target;

  @UiThread
  public ShopDetailActivity_ViewBinding(T target, View source) {
    // target is stored before the lookups so unbind() can later reach the same instance.
    this.target = target;

    // Each lookup searches the given source view for the id and casts the result to the stated
    // class. The quoted text only names the field in the failure message. Any field added to the
    // activity needs a matching lookup here and a matching null assignment in unbind().
    target.navigationLeftImageBtn = Utils.findRequiredViewAsType(source, R.id.navigationLeftImageBtn, "field 'navigationLeftImageBtn'", ImageView.class);
    target.navigationTitle = Utils.findRequiredViewAsType(source, R.id.navigation_title, "field 'navigationTitle'", TextView.class);
    target.navigationRightBtn = Utils.findRequiredViewAsType(source, R.id.navigationRightBtn, "field 'navigationRightBtn'", Button.class);
    target.navigationRightImageBtn = Utils.findRequiredViewAsType(source, R.id.navigationRightImageBtn, "field 'navigationRightImageBtn'", ImageView.class);
    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'imgLogo'", ImageView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.tvCollectionNumber = Utils.findRequiredViewAsType(source, R.id.tv_collection_number, "field 'tvCollectionNumber'", TextView.class);
    target.imgCollectionStatus = Utils.findRequiredViewAsType(source, R.id.img_collection_status, "field 'imgCollectionStatus'", ImageView.class);
    target.tvShopAllCount = Utils.findRequiredViewAsType(source, R.id.tv_shop_all_count, "field 'tvShopAllCount'", TextView.class);
    target.layoutWholePro = Utils.findRequiredViewAsType(source, R.id.layout_whole_pro, "field 'layoutWholePro'", LinearLayout.class);
    target.tvShopNewCount = Utils.findRequiredViewAsType(source, R.id.tv_shop_new_count, "field 'tvShopNewCount'", TextView.class);
    target.layoutNewShop = Utils.findRequiredViewAsType(source, R.id.layout_new_shop, "field 'layoutNewShop'", LinearLayout.class);
    target.tvShopHotCount = Utils.findRequiredViewAsType(source, R.id.tv_shop_hot_count, "field 'tvShopHotCount'", TextView.class);
    target.llPromotion = Utils.findRequiredViewAsType(source, R.id.ll_promotion, "field 'llPromotion'", LinearLayout.class);
    target.tvShopDynamicCount = Utils.findRequiredViewAsType(source, R.id.tv_shop_dynamic_count, "field 'tvShopDynamicCount'", TextView.class);
    target.llDynamic = Utils.findRequiredViewAsType(source, R.id.ll_dynamic, "field 'llDynamic'", LinearLayout.class);
    target.tvServiceAttitude = Utils.findRequiredViewAsType(source, R.id.tv_service_attitude, "field 'tvServiceAttitude'", TextView.class);
    target.tvProComment = Utils.findRequiredViewAsType(source, R.id.tv_pro_comment, "field 'tvProComment'", TextView.class);
    target.tvWuliuSpeed = Utils.findRequiredViewAsType(source, R.id.tv_wuliu_speed, "field 'tvWuliuSpeed'", TextView.class);
    target.layoutContact = Utils.findRequiredViewAsType(source, R.id.layout_contact, "field 'layoutContact'", RelativeLayout.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.layoutPhone = Utils.findRequiredViewAsType(source, R.id.layout_phone, "field 'layoutPhone'", RelativeLayout.class);
    target.tvBusinessScope = Utils.findRequiredViewAsType(source, R.id.tv_business_scope, "field 'tvBusinessScope'", TextView.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    target.tvBelongArea = Utils.findRequiredViewAsType(source, R.id.tv_belong_area, "field 'tvBelongArea'", TextView.class);
    target.tvBusinessTime = Utils.findRequiredViewAsType(source, R.id.tv_business_time, "field 'tvBusinessTime'", TextView.class);
  }

  /**
   * Runs on the UI thread like the constructor and must be called no more than once per binding.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls each bound field so the activity no longer holds views from the hierarchy passed to
    // the constructor. The list mirrors the constructor's assignments one for one.
    target.navigationLeftImageBtn = null;
    target.navigationTitle = null;
    target.navigationRightBtn = null;
    target.navigationRightImageBtn = null;
    target.imgLogo = null;
    target.tvShopName = null;
    target.tvCollectionNumber = null;
    target.imgCollectionStatus = null;
    target.tvShopAllCount = null;
    target.layoutWholePro = null;
    target.tvShopNewCount = null;
    target.layoutNewShop = null;
    target.tvShopHotCount = null;
    target.llPromotion = null;
    target.tvShopDynamicCount = null;
    target.llDynamic = null;
    target.tvServiceAttitude = null;
    target.tvProComment = null;
    target.tvWuliuSpeed = null;
    target.layoutContact = null;
    target.tvPhone = null;
    target.layoutPhone = null;
    target.tvBusinessScope = null;
    target.tvCompanyName = null;
    target.tvBelongArea = null;
    target.tvBusinessTime = null;

    // Cleared last, after all field resets, so a repeated unbind() is detected by the check above.
    this.target = null;
  }
}
