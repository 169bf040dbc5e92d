/*
 * Connects the 24 view fields of ProductionDetailActivity to views in its layout and releases them
 * again. The constructor looks each id up under source and writes the result straight into the
 * activity's field. unbind sets every one of those fields back to null and drops the activity
 * reference, so a binding can be unbound only once.
 */
package com.jalrero.hh.activity.cart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrero.hh.R;
import com.jalrero.hh.custom.MyViewPager;

public class ProductionDetailActivity_ViewBinding<T extends ProductionDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ProductionDetailActivity_ViewBinding(T target, View source) {
    // target is stored first so that unbind later clears the same instance that was filled here.
    this.target = target;

    // Each lookup throws IllegalStateException, quoting the field name, if the id is missing or
    // the view is not of the given class; assignments run top to bottom, so fields set before a
    // failing lookup stay set.
    target.leftBack = Utils.findRequiredViewAsType(source, R.id.left_back, "field 'leftBack'", ImageView.class);
    target.tvTab0 = Utils.findRequiredViewAsType(source, R.id.tv_tab_0, "field 'tvTab0'", TextView.class);
    target.tvTab1 = Utils.findRequiredViewAsType(source, R.id.tv_tab_1, "field 'tvTab1'", TextView.class);
    target.tvTab2 = Utils.findRequiredViewAsType(source, R.id.tv_tab_2, "field 'tvTab2'", TextView.class);
    // cursor and loadFail use findRequiredView without a class, so any View type is accepted at
    // those ids.
    target.cursor = Utils.findRequiredView(source, R.id.cursor, "field 'cursor'");
    target.viewFlipper = Utils.findRequiredViewAsType(source, R.id.viewFlipper, "field 'viewFlipper'", ViewFlipper.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    // The view at this id must be an instance of the app's MyViewPager for the class check to
    // pass.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", MyViewPager.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", TextView.class);
    target.tvAddCart = Utils.findRequiredViewAsType(source, R.id.tv_add_cart, "field 'tvAddCart'", TextView.class);
    target.layoutConsultation = Utils.findRequiredViewAsType(source, R.id.layout_consultation, "field 'layoutConsultation'", LinearLayout.class);
    target.collection = Utils.findRequiredViewAsType(source, R.id.collection, "field 'collection'", ImageView.class);
    target.tvCollection = Utils.findRequiredViewAsType(source, R.id.tv_collection, "field 'tvCollection'", TextView.class);
    target.layoutCollection = Utils.findRequiredViewAsType(source, R.id.layout_collection, "field 'layoutCollection'", LinearLayout.class);
    target.cart = Utils.findRequiredViewAsType(source, R.id.cart, "field 'cart'", ImageView.class);
    target.layoutShoppingCart = Utils.findRequiredViewAsType(source, R.id.layout_shopping_cart, "field 'layoutShoppingCart'", RelativeLayout.class);
    // imagebuttonOverlay is bound as a TextView, so the layout must hold a TextView or a subclass
    // at this id.
    target.imagebuttonOverlay = Utils.findRequiredViewAsType(source, R.id.imagebutton_overlay, "field 'imagebuttonOverlay'", TextView.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'contentView'", LinearLayout.class);
    target.loadFail = Utils.findRequiredView(source, R.id.load_fail, "field 'loadFail'");
    target.loadFaileButton = Utils.findRequiredViewAsType(source, R.id.load_faile_button, "field 'loadFaileButton'", Button.class);
    target.footListview = Utils.findRequiredViewAsType(source, R.id.foot_listview, "field 'footListview'", ListView.class);
    target.llFootList = Utils.findRequiredViewAsType(source, R.id.ll_foot_list, "field 'llFootList'", LinearLayout.class);
    target.layoutShop = Utils.findRequiredViewAsType(source, R.id.layout_shop, "field 'layoutShop'", LinearLayout.class);
    // The view at this id must be the support-library DrawerLayout imported above; another
    // DrawerLayout class fails the check.
    target.dlFootList = Utils.findRequiredViewAsType(source, R.id.dl_foot_list, "field 'dlFootList'", DrawerLayout.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeated call throws here instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field set in the constructor is cleared here in the same order; a field added to one
    // list needs its matching line in the other.
    target.leftBack = null;
    target.tvTab0 = null;
    target.tvTab1 = null;
    target.tvTab2 = null;
    target.cursor = null;
    target.viewFlipper = null;
    target.ivMore = null;
    target.viewpager = null;
    target.tvPay = null;
    target.tvAddCart = null;
    target.layoutConsultation = null;
    target.collection = null;
    target.tvCollection = null;
    target.layoutCollection = null;
    target.cart = null;
    target.layoutShoppingCart = null;
    target.imagebuttonOverlay = null;
    target.contentView = null;
    target.loadFail = null;
    target.loadFaileButton = null;
    target.footListview = null;
    target.llFootList = null;
    target.layoutShop = null;
    target.dlFootList = null;

    // Clearing target last is what makes the check above reject a repeated call.
    this.target = null;
  }
}
