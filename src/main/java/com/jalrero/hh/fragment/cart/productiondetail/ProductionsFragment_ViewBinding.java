/*
 * Binds the product-detail fragment's views to its fields and later clears them. The constructor
 * looks up each view by id in the inflated `source` hierarchy and assigns it to the matching field
 * of `target`. It also checks the view's class where one is given. `unbind` sets the same fields
 * back to null and then drops `target`, so each instance supports one bind followed by one unbind.
 * A missing view or a wrong type makes construction fail at once, rather than leaving a null field
 * for later code to hit.
 */
package com.jalrero.hh.fragment.cart.productiondetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrero.hh.R;
import com.jalrero.hh.custom.CustomListView;
import com.jalrero.hh.custom.ScrollViewContainer;
import com.jalrero.hh.custom.ViewPageIgnore;

public class ProductionsFragment_ViewBinding<T extends ProductionsFragment> implements Unbinder {
  /**
   * Fragment whose fields are filled. It is non-null from construction until `unbind` runs, and
   * its null state is how `unbind` detects a second call.
   */
  protected T target;

  /**
   * Must run on the UI thread, after the fragment's layout has been inflated into `source`. Every
   * lookup is required, so the layout must contain all of these ids.
   */
  @UiThread
  public ProductionsFragment_ViewBinding(T target, View source) {
    this.target = target;

    // ButterKnife's `findRequiredViewAsType` throws if the id is absent or the view is not of the
    // given class. The quoted field description appears in that error message, which is how a
    // failure names the field that could not be bound.
    target.viewPager = Utils
        .findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPageIgnore.class);
    target.pageIndex = Utils.findRequiredViewAsType(source, R.id.pageIndex, "field 'pageIndex'",
        TextView.class);
    target.textviewProductName = Utils
        .findRequiredViewAsType(source, R.id.textview_product_name, "field 'textviewProductName'",
            TextView.class);
    target.tvNowPrice = Utils
        .findRequiredViewAsType(source, R.id.tv_now_price, "field 'tvNowPrice'", TextView.class);
    target.tvOldPrice = Utils
        .findRequiredViewAsType(source, R.id.tv_old_price, "field 'tvOldPrice'", TextView.class);
    target.layoutDetail = Utils
        .findRequiredViewAsType(source, R.id.layout_detail, "field 'layoutDetail'",
            LinearLayout.class);
    target.tvPromotion = Utils
        .findRequiredViewAsType(source, R.id.tv_promotion, "field 'tvPromotion'", TextView.class);
    target.imPromotion = Utils
        .findRequiredViewAsType(source, R.id.im_promotion, "field 'imPromotion'", ImageView.class);
    target.listviewPromotion = Utils
        .findRequiredViewAsType(source, R.id.listview_promotion, "field 'listviewPromotion'",
            CustomListView.class);
    target.layoutPromotion = Utils
        .findRequiredViewAsType(source, R.id.layout_promotion, "field 'layoutPromotion'",
            RelativeLayout.class);
    target.tvNumber = Utils
        .findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.imShopIcon = Utils
        .findRequiredViewAsType(source, R.id.im_shop_icon, "field 'imShopIcon'", ImageView.class);
    target.tvShopsNum = Utils
        .findRequiredViewAsType(source, R.id.tv_shops_num, "field 'tvShopsNum'", TextView.class);
    target.tvShopName = Utils
        .findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.layoutShop = Utils
        .findRequiredViewAsType(source, R.id.layout_shop, "field 'layoutShop'", LinearLayout.class);
    target.tvShopPoint = Utils
        .findRequiredViewAsType(source, R.id.tv_shop_point, "field 'tvShopPoint'", TextView.class);
    target.tvShopProduct = Utils
        .findRequiredViewAsType(source, R.id.tv_shop_product, "field 'tvShopProduct'",
            TextView.class);
    target.tvShopCount = Utils
        .findRequiredViewAsType(source, R.id.tv_shop_count, "field 'tvShopCount'", TextView.class);
    target.tvShopAccount = Utils
        .findRequiredViewAsType(source, R.id.tv_shop_account, "field 'tvShopAccount'",
            TextView.class);
    target.tvServicePoint = Utils
        .findRequiredViewAsType(source, R.id.tv_service_point, "field 'tvServicePoint'",
            TextView.class);
    target.tvServiceProduct = Utils
        .findRequiredViewAsType(source, R.id.tv_service_product, "field 'tvServiceProduct'",
            TextView.class);
    target.tvServiceCount = Utils
        .findRequiredViewAsType(source, R.id.tv_service_count, "field 'tvServiceCount'",
            TextView.class);
    target.tvServiceAccount = Utils
        .findRequiredViewAsType(source, R.id.tv_service_account, "field 'tvServiceAccount'",
            TextView.class);
    target.tvTimePoint = Utils
        .findRequiredViewAsType(source, R.id.tv_time_point, "field 'tvTimePoint'", TextView.class);
    target.tvNotice = Utils
        .findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
    target.tvTimeProduct = Utils
        .findRequiredViewAsType(source, R.id.tv_time_product, "field 'tvTimeProduct'",
            TextView.class);
    target.tvTimeCount = Utils
        .findRequiredViewAsType(source, R.id.tv_time_count, "field 'tvTimeCount'", TextView.class);
    target.tvTimeAccount = Utils
        .findRequiredViewAsType(source, R.id.tv_time_account, "field 'tvTimeAccount'",
            TextView.class);
    target.callTel = Utils
        .findRequiredViewAsType(source, R.id.call_tel, "field 'callTel'", ImageView.class);
    // Despite its name, `layoutIntoShop` is cast to `ImageView`, so the view with id
    // `layout_into_shop` must be an ImageView or binding throws.
    target.layoutIntoShop = Utils
        .findRequiredViewAsType(source, R.id.layout_into_shop, "field 'layoutIntoShop'",
            ImageView.class);
    target.tvCommcount = Utils
        .findRequiredViewAsType(source, R.id.tv_commcount, "field 'tvCommcount'", TextView.class);
    target.imgMore = Utils
        .findRequiredViewAsType(source, R.id.img_more, "field 'imgMore'", ImageView.class);
    target.tvRate = Utils
        .findRequiredViewAsType(source, R.id.tv_rate, "field 'tvRate'", TextView.class);
    target.tvShowRate = Utils
        .findRequiredViewAsType(source, R.id.tv_show_rate, "field 'tvShowRate'", TextView.class);
    target.tvFloor = Utils
        .findRequiredViewAsType(source, R.id.tv_floor, "field 'tvFloor'", TextView.class);
    target.goodComment = Utils
        .findRequiredViewAsType(source, R.id.good_comment, "field 'goodComment'",
            RelativeLayout.class);
    target.scrollview = Utils
        .findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
    // `fragmentContainer` is cast to `ScrollView`, not to a container layout. The view under
    // `fragment_container` must therefore be a ScrollView.
    target.fragmentContainer = Utils
        .findRequiredViewAsType(source, R.id.fragment_container, "field 'fragmentContainer'",
            ScrollView.class);
    // Uses the app's own `ScrollViewContainer` type. The layout must declare that exact class, or
    // a subclass, for the cast check to pass.
    target.scrollViewContainer = Utils
        .findRequiredViewAsType(source, R.id.scrollViewContainer, "field 'scrollViewContainer'",
            ScrollViewContainer.class);
    target.layoutArrow = Utils
        .findRequiredViewAsType(source, R.id.layout_arrow, "field 'layoutArrow'",
            RelativeLayout.class);
    // `findRequiredView` only checks that the view exists and returns a plain `View`. No type is
    // enforced for `viewShort` and `viewLong`, so any widget class works.
    target.viewShort = Utils.findRequiredView(source, R.id.view_short, "field 'viewShort'");
    target.viewLong = Utils.findRequiredView(source, R.id.view_long, "field 'viewLong'");
    // The lookups from here on follow the same required-view pattern. Adding a field here also
    // needs a matching null assignment in `unbind`, or the fragment keeps a reference to a dead
    // view.
    target.layoutCount = Utils.findRequiredViewAsType(source, R.id.layout_count, "field 'layoutCount'", LinearLayout.class);
    target.layoutPic = Utils.findRequiredViewAsType(source, R.id.layout_pic, "field 'layoutPic'", RelativeLayout.class);
    target.tv_now_price_title = Utils.findRequiredViewAsType(source, R.id.tv_now_price_title, "field 'tv_now_price_title'",
            TextView.class);
    target.tv_old_price_title = Utils.findRequiredViewAsType(source, R.id.tv_old_price_title, "field 'tv_old_price_title'",
            TextView.class);

    target.mTvStore = Utils.findRequiredViewAsType(source, R.id.tv_store, "field 'mTvStore'", TextView.class);
    // The field name `mLayouthopnfo` and its description string must match the fragment's field
    // exactly. The id it reads is `layout_shop_info`.
    target.mLayouthopnfo = Utils.findRequiredView(source, R.id.layout_shop_info, "field 'mLayouthopnfo'");

  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second `unbind` finds `target` already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field lets the detached view hierarchy be collected while the fragment object
    // itself may live on. Code in the fragment that touches these fields after `unbind` will see
    // null.
    target.viewPager = null;
    target.pageIndex = null;
    target.textviewProductName = null;
    target.tvNowPrice = null;
    target.tvOldPrice = null;
    target.layoutDetail = null;
    target.tvPromotion = null;
    target.imPromotion = null;
    target.listviewPromotion = null;
    target.layoutPromotion = null;
    target.tvNumber = null;
    target.imShopIcon = null;
    target.tvShopsNum = null;
    target.tvShopName = null;
    target.layoutShop = null;
    target.tvShopPoint = null;
    target.tvShopProduct = null;
    target.tvShopCount = null;
    target.tvShopAccount = null;
    target.tvServicePoint = null;
    target.tvServiceProduct = null;
    target.tvServiceCount = null;
    target.tvServiceAccount = null;
    target.tvTimePoint = null;
    target.tvNotice = null;
    target.tvTimeProduct = null;
    target.tvTimeCount = null;
    target.tvTimeAccount = null;
    target.callTel = null;
    target.layoutIntoShop = null;
    target.tvCommcount = null;
    target.imgMore = null;
    target.tvRate = null;
    target.tvShowRate = null;
    target.tvFloor = null;
    target.goodComment = null;
    target.scrollview = null;
    target.fragmentContainer = null;
    target.scrollViewContainer = null;
    target.layoutArrow = null;
    target.viewShort = null;
    target.viewLong = null;
    target.layoutCount = null;
    target.layoutPic = null;
    target.tv_now_price_title = null;
    target.tv_old_price_title = null;
    target.mTvStore = null;
    target.mLayouthopnfo = null;

    // Clearing `target` last makes the guard above reject any later call and drops this binding's
    // hold on the fragment.
    this.target = null;
  }
}
