/*
 * Looks up the views of a cart-style screen by id and assigns them to the fragment's fields, using
 * ButterKnife helpers. These include the cart list inside a pull-to-refresh scroll view and a
 * no-data layout. There are also two bottom bars, one showing select-all, currency, total price
 * and pay, and one showing select-all and delete, along with the navigation bar widgets and tvOne.
 * No click listeners are registered. unbind clears each field and then the target, so it must be
 * called at most once.
 */
package com.jalrero.hh.fragment.saleman;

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
import com.jalrero.hh.custom.CustomListView;
import com.jalrero.hh.custom.PullToRefreshScrollView;

public class ProductionServiceFrag_ViewBinding<T extends ProductionServiceFrag> implements Unbinder {
  protected T target;

  @UiThread
  public ProductionServiceFrag_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the inflated layout or the view is not of the
    // stated class. Because of this, a missing view fails at bind time, not as a later
    // NullPointerException.
    target.listviewShoppingcart = Utils.findRequiredViewAsType(source, R.id.listview_shoppingcart, "field 'listviewShoppingcart'", CustomListView.class);
    target.tvHomepage = Utils.findRequiredViewAsType(source, R.id.tv_homepage, "field 'tvHomepage'", TextView.class);
    target.layoutNodata = Utils.findRequiredViewAsType(source, R.id.layout_nodata, "field 'layoutNodata'", LinearLayout.class);
    // The scroll view is the custom PullToRefreshScrollView class, so the layout must declare that
    // class for the cast to succeed.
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
    // The field is named layotEditBottom and the id is layot_edit_bottom, so renaming either one
    // breaks this binding.
    target.layotEditBottom = Utils.findRequiredViewAsType(source, R.id.layot_edit_bottom, "field 'layotEditBottom'", RelativeLayout.class);
    target.navigationLeftImageBtn = Utils.findRequiredViewAsType(source, R.id.navigationLeftImageBtn, "field 'navigationLeftImageBtn'", ImageView.class);
    target.navigationTitle = Utils.findRequiredViewAsType(source, R.id.navigation_title, "field 'navigationTitle'", TextView.class);
    target.navigationRightBtn = Utils.findRequiredViewAsType(source, R.id.navigationRightBtn, "field 'navigationRightBtn'", Button.class);
    target.navigationRightImageBtn = Utils.findRequiredViewAsType(source, R.id.navigationRightImageBtn, "field 'navigationRightImageBtn'", ImageView.class);
    target.tvOne = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'tvOne'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, and this guard makes a second call throw
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field bound in the constructor is nulled, so the fragment keeps no references to views
    // after unbind. A field added to the constructor must also be cleared here.
    target.listviewShoppingcart = null;
    target.tvHomepage = null;
    target.layoutNodata = null;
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
    target.layotEditBottom = null;
    target.navigationLeftImageBtn = null;
    target.navigationTitle = null;
    target.navigationRightBtn = null;
    target.navigationRightImageBtn = null;
    target.tvOne = null;

    // The target is cleared last, so a repeated unbind reaches the guard above and throws.
    this.target = null;
  }
}
