/*
 * Connects ShopPromotionRuleActivity's @BindView fields, including the tab host parts, to views
 * found in its layout. The constructor resolves every id under source and writes the result into
 * the matching field of target. unbind reverses this by nulling each field and then target.
 * ButterKnife.bind(this) in the activity's onCreate creates this object, so the fields are usable
 * only after that call.
 */
package com.jalrero.hh.activity.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrero.hh.R;
import com.jalrero.hh.custom.MyViewPager;

public class ShopPromotionRuleActivity_ViewBinding<T extends ShopPromotionRuleActivity> implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind, so null means the bindings are gone.
     */
    protected T target;

    @UiThread
    public ShopPromotionRuleActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup is required, and a missing id or wrong view type raises an error naming the
        // quoted field.
        target.navigationLeftImageBtn = Utils.findRequiredViewAsType(source, R.id.navigationLeftImageBtn, "field 'navigationLeftImageBtn'", ImageView.class);
        target.navigationTitle = Utils.findRequiredViewAsType(source, R.id.navigation_title, "field 'navigationTitle'", TextView.class);
        target.navigationRightBtn = Utils.findRequiredViewAsType(source, R.id.navigationRightBtn, "field 'navigationRightBtn'", Button.class);
        target.navigationRightImageBtn = Utils.findRequiredViewAsType(source, R.id.navigationRightImageBtn, "field 'navigationRightImageBtn'", ImageView.class);
        // tabs and tabcontent use the framework ids android.R.id.tabs and android.R.id.tabcontent,
        // which are the ids a TabHost looks for among its children.
        target.tabs = Utils.findRequiredViewAsType(source, android.R.id.tabs, "field 'tabs'", TabWidget.class);
        target.horizontalScrollView = Utils.findRequiredViewAsType(source, R.id.horizontalScrollView, "field 'horizontalScrollView'", HorizontalScrollView.class);
        // viewTest is declared as a plain View, so the untyped lookup is enough and no type is
        // checked.
        target.viewTest = Utils.findRequiredView(source, R.id.view_test, "field 'viewTest'");
        target.tabcontent = Utils.findRequiredViewAsType(source, android.R.id.tabcontent, "field 'tabcontent'", FrameLayout.class);
        target.tabhost = Utils.findRequiredViewAsType(source, R.id.tabhost, "field 'tabhost'", TabHost.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", MyViewPager.class);
        target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", LinearLayout.class);
        target.tvMainNoData2 = Utils.findRequiredViewAsType(source, R.id.tv_main_no_data2, "field 'tvMainNoData2'", TextView.class);
        target.activityShopPromotionRule = Utils.findRequiredViewAsType(source, R.id.activity_shop_promotion_rule, "field 'activityShopPromotionRule'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Calling unbind twice throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.navigationLeftImageBtn = null;
        target.navigationTitle = null;
        target.navigationRightBtn = null;
        target.navigationRightImageBtn = null;
        target.tabs = null;
        target.horizontalScrollView = null;
        target.viewTest = null;
        target.tabcontent = null;
        target.tabhost = null;
        target.viewpager = null;
        target.contentLayout = null;
        target.tvMainNoData2 = null;
        target.activityShopPromotionRule = null;

        this.target = null;
    }
}
