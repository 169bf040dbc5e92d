/*
 * Connects the 31 view fields of QuickShoppingActivity to views in its layout and clears them on
 * unbind. ButterKnife.bind(this) in the activity's onCreate creates this class with the activity
 * as target and the window's decor view as source. Every lookup therefore searches the whole
 * inflated activity_quick_shopping layout. Construction and unbind are meant to happen once each,
 * in that order.
 */
package com.jalrero.hh.activity.cart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrero.hh.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class QuickShoppingActivity_ViewBinding<T extends QuickShoppingActivity> implements Unbinder {
  protected T target;

  @UiThread
  public QuickShoppingActivity_ViewBinding(T target, View source) {
    // The target is kept so that unbind clears exactly the activity these fields were set on.
    this.target = target;

    // Each call throws IllegalStateException, quoting the field name, if the id is absent under
    // source or the view fails the class check; assignments run top to bottom, so a failure at one
    // id leaves the earlier fields bound and the later ones null.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", LinearLayout.class);
    target.tvComprehensive = Utils.findRequiredViewAsType(source, R.id.tv_comprehensive, "field 'tvComprehensive'", TextView.class);
    target.imgComprehensive = Utils.findRequiredViewAsType(source, R.id.img_comprehensive, "field 'imgComprehensive'", ImageView.class);
    target.layoutComprehensive = Utils.findRequiredViewAsType(source, R.id.layout_comprehensive, "field 'layoutComprehensive'", LinearLayout.class);
    target.tvSaleVolume = Utils.findRequiredViewAsType(source, R.id.tv_sale_volume, "field 'tvSaleVolume'", TextView.class);
    target.imgSaleVolume = Utils.findRequiredViewAsType(source, R.id.img_sale_volume, "field 'imgSaleVolume'", ImageView.class);
    target.llSalesVolume = Utils.findRequiredViewAsType(source, R.id.ll_sales_volume, "field 'llSalesVolume'", LinearLayout.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    // imgUpPrice and imgDownPrice are separate ids, and both price arrows must be ImageViews.
    target.imgUpPrice = Utils.findRequiredViewAsType(source, R.id.img_up_price, "field 'imgUpPrice'", ImageView.class);
    target.imgDownPrice = Utils.findRequiredViewAsType(source, R.id.img_down_price, "field 'imgDownPrice'", ImageView.class);
    target.layoutPrices = Utils.findRequiredViewAsType(source, R.id.layout_prices, "field 'layoutPrices'", LinearLayout.class);
    target.tvScreen = Utils.findRequiredViewAsType(source, R.id.tv_screen, "field 'tvScreen'", TextView.class);
    target.layoutScreen = Utils.findRequiredViewAsType(source, R.id.layout_screen, "field 'layoutScreen'", LinearLayout.class);
    target.layoutSelect = Utils.findRequiredViewAsType(source, R.id.layout_select, "field 'layoutSelect'", LinearLayout.class);
    // The view here must be an LRecyclerView instance; a plain RecyclerView at this id fails the
    // class check.
    target.recycleSearch = Utils.findRequiredViewAsType(source, R.id.recycle_search, "field 'recycleSearch'", LRecyclerView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvScreenTwo = Utils.findRequiredViewAsType(source, R.id.tv_screen_two, "field 'tvScreenTwo'", TextView.class);
    target.tvOk = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tvOk'", TextView.class);
    // startPrice and endPrice are bound as EditText, so the price range inputs at these ids must
    // be EditText or a subclass.
    target.startPrice = Utils.findRequiredViewAsType(source, R.id.startPrice, "field 'startPrice'", EditText.class);
    target.endPrice = Utils.findRequiredViewAsType(source, R.id.endPrice, "field 'endPrice'", EditText.class);
    target.layoutPrice = Utils.findRequiredViewAsType(source, R.id.layout_price, "field 'layoutPrice'", LinearLayout.class);
    target.tvPress = Utils.findRequiredViewAsType(source, R.id.tv_press, "field 'tvPress'", TextView.class);
    target.layoutPress = Utils.findRequiredViewAsType(source, R.id.layout_press, "field 'layoutPress'", LinearLayout.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.layoutType = Utils.findRequiredViewAsType(source, R.id.layout_type, "field 'layoutType'", LinearLayout.class);
    target.layoutClear = Utils.findRequiredViewAsType(source, R.id.layout_clear, "field 'layoutClear'", LinearLayout.class);
    target.layoutRight = Utils.findRequiredViewAsType(source, R.id.layout_right, "field 'layoutRight'", LinearLayout.class);
    // The view must be the support-library DrawerLayout imported above; a DrawerLayout from
    // another package at this id fails the check.
    target.drawerlayout = Utils.findRequiredViewAsType(source, R.id.drawerlayout, "field 'drawerlayout'", DrawerLayout.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A null target means unbind already ran once, and a repeated call throws here rather than
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // All 31 fields set in the constructor are cleared here in the same order; adding a @BindView
    // field to the activity needs a matching line in both lists.
    target.imgBack = null;
    target.etSearch = null;
    target.layoutTitle = null;
    target.tvComprehensive = null;
    target.imgComprehensive = null;
    target.layoutComprehensive = null;
    target.tvSaleVolume = null;
    target.imgSaleVolume = null;
    target.llSalesVolume = null;
    target.tvPrice = null;
    target.imgUpPrice = null;
    target.imgDownPrice = null;
    target.layoutPrices = null;
    target.tvScreen = null;
    target.layoutScreen = null;
    target.layoutSelect = null;
    target.recycleSearch = null;
    target.tvNoData = null;
    target.tvCancel = null;
    target.tvScreenTwo = null;
    target.tvOk = null;
    target.startPrice = null;
    target.endPrice = null;
    target.layoutPrice = null;
    target.tvPress = null;
    target.layoutPress = null;
    target.tvType = null;
    target.layoutType = null;
    target.layoutClear = null;
    target.layoutRight = null;
    target.drawerlayout = null;

    // Dropping target last is what makes a repeated unbind throw at the check above.
    this.target = null;
  }
}
