/*
 * Connects ShopProductActivity's @BindView fields to the views of its layout. The constructor
 * looks up each id in source and assigns the view to the matching field on target, and unbind sets
 * those fields and target back to null. The object is built by ButterKnife.bind(this) in the
 * activity's onCreate.
 */
package com.jalrero.hh.activity.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrero.hh.R;
import com.jalrero.hh.util.pulltorefresh.PullToRefreshListView;

public class ShopProductActivity_ViewBinding<T extends ShopProductActivity> implements Unbinder {
    protected T target;

    @UiThread
    public ShopProductActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup is required and typed, and the quoted field name is used in the error raised
        // when the id is missing or the view has another type.
        target.navigationLeftImageBtn = Utils.findRequiredViewAsType(source, R.id.navigationLeftImageBtn, "field 'navigationLeftImageBtn'", ImageView.class);
        target.navigationTitle = Utils.findRequiredViewAsType(source, R.id.navigation_title, "field 'navigationTitle'", TextView.class);
        target.navigationRightBtn = Utils.findRequiredViewAsType(source, R.id.navigationRightBtn, "field 'navigationRightBtn'", Button.class);
        target.navigationRightImageBtn = Utils.findRequiredViewAsType(source, R.id.navigationRightImageBtn, "field 'navigationRightImageBtn'", ImageView.class);
        target.pullList = Utils.findRequiredViewAsType(source, R.id.pullList, "field 'pullList'", PullToRefreshListView.class);
        target.loadFaileButton = Utils.findRequiredViewAsType(source, R.id.load_faile_button, "field 'loadFaileButton'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already cleared and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.navigationLeftImageBtn = null;
        target.navigationTitle = null;
        target.navigationRightBtn = null;
        target.navigationRightImageBtn = null;
        target.pullList = null;
        target.loadFaileButton = null;

        this.target = null;
    }
}
