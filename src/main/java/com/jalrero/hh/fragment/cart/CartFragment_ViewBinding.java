/*
 * Wires the cart fragment's view fields to views inside an inflated layout and later clears them.
 * The constructor looks up each required view by resource id under the given source view, casts it
 * to the field's declared type and stores it on the target. unbind nulls those same fields and
 * drops the target reference. The binding must be built before the fragment touches any of these
 * fields, and unbind may run only once: a second call finds target already null and throws
 * IllegalStateException.
 */
package com.jalrero.hh.fragment.cart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrero.hh.R;
import com.jalrero.hh.custom.CustomGridView;
import com.jalrero.hh.custom.CustomListView;
import com.jalrero.hh.custom.PullToRefreshScrollView;

public class CartFragment_ViewBinding<T extends CartFragment> implements Unbinder {
  /**
   * Fragment whose fields are filled; it stays set until unbind, and unbind uses null here to tell
   * whether it has already run.
   */
  protected T target;

  /**
   * Every lookup is required, so a layout missing any of these ids makes construction fail with an
   * exception naming the field given in the quoted description string.
   */
  @UiThread
  public CartFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup also checks the view's class, so changing a view's type in the layout without
    // changing the field type here makes the bind fail.
    target.listviewShoppingcart = Utils.findRequiredViewAsType(source, R.id.listview_shoppingcart, "field 'listviewShoppingcart'", CustomListView.class);
    target.tvHomepage = Utils.findRequiredViewAsType(source, R.id.tv_homepage, "field 'tvHomepage'", TextView.class);
    target.layoutNodata = Utils.findRequiredViewAsType(source, R.id.layout_nodata, "field 'layoutNodata'", LinearLayout.class);
    target.tvRecommend = Utils.findRequiredViewAsType(source, R.id.tv_recommend, "field 'tvRecommend'", TextView.class);
    target.gridviewRecommend = Utils.findRequiredViewAsType(source, R.id.gridview_recommend, "field 'gridviewRecommend'", CustomGridView.class);
    target.scrollviewCart = Utils.findRequiredViewAsType(source, R.id.scrollview_cart, "field 'scrollviewCart'", PullToRefreshScrollView.class);
    target.cbNormalSelectAll = Utils.findRequiredViewAsType(source, R.id.cb_normal_select_all, "field 'cbNormalSelectAll'", CheckBox.class);
    target.tvNormalSelectAll = Utils.findRequiredViewAsType(source, R.id.tv_normal_select_all, "field 'tvNormalSelectAll'", TextView.class);
    target.tvCurrency = Utils.findRequiredViewAsType(source, R.id.tv_currency, "field 'tvCurrency'", TextView.class);
    target.tvAllPrice = Utils.findRequiredViewAsType(source, R.id.tv_all_price, "field 'tvAllPrice'", TextView.class);
    target.tvToPay = Utils.findRequiredViewAsType(source, R.id.tv_to_pay, "field 'tvToPay'", TextView.class);
    target.layoutNormalBottom = Utils.findRequiredViewAsType(source, R.id.layout_normal_bottom, "field 'layoutNormalBottom'", RelativeLayout.class);
    target.cbEditSelectAll = Utils.findRequiredViewAsType(source, R.id.cb_edit_select_all, "field 'cbEditSelectAll'", CheckBox.class);
    target.tvEditSelectAll = Utils.findRequiredViewAsType(source, R.id.tv_edit_select_all, "field 'tvEditSelectAll'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    target.tvAddCollection = Utils.findRequiredViewAsType(source, R.id.tv_add_collection, "field 'tvAddCollection'", TextView.class);
    // The field name, id and description all use the spelling layot, and they must stay matched to
    // the layout resource and the fragment field.
    target.layotEditBottom = Utils.findRequiredViewAsType(source, R.id.layot_edit_bottom, "field 'layotEditBottom'", RelativeLayout.class);
    // The navigation bar views are looked up under the same source view, so they must be part of
    // this fragment's inflated layout.
    target.navigationLeftImageBtn = Utils.findRequiredViewAsType(source, R.id.navigationLeftImageBtn, "field 'navigationLeftImageBtn'", ImageView.class);
    target.navigationTitle = Utils.findRequiredViewAsType(source, R.id.navigation_title, "field 'navigationTitle'", TextView.class);
    target.navigationRightBtn = Utils.findRequiredViewAsType(source, R.id.navigationRightBtn, "field 'navigationRightBtn'", Button.class);
    target.navigationRightImageBtn = Utils.findRequiredViewAsType(source, R.id.navigationRightImageBtn, "field 'navigationRightImageBtn'", ImageView.class);
    target.tvOne = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'tvOne'", TextView.class);
  }

  /**
   * Breaks the link from the fragment to its views so the views can be released after the
   * fragment's view is torn down.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind; the fields are nulled only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listviewShoppingcart = null;
    target.tvHomepage = null;
    target.layoutNodata = null;
    target.tvRecommend = null;
    target.gridviewRecommend = null;
    target.scrollviewCart = null;
    target.cbNormalSelectAll = null;
    target.tvNormalSelectAll = null;
    target.tvCurrency = null;
    target.tvAllPrice = null;
    target.tvToPay = null;
    target.layoutNormalBottom = null;
    target.cbEditSelectAll = null;
    target.tvEditSelectAll = null;
    target.tvDelete = null;
    target.tvAddCollection = null;
    target.layotEditBottom = null;
    target.navigationLeftImageBtn = null;
    target.navigationTitle = null;
    target.navigationRightBtn = null;
    target.navigationRightImageBtn = null;
    target.tvOne = null;

    // Cleared last, so a later unbind call hits the guard above instead of nulling fields again.
    this.target = null;
  }
}
