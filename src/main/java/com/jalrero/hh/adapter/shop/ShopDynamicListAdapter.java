/*
 * Reuses the new-products grid cell unchanged for dynamics with several products, passing the edge
 * length up.
 */
package com.jalrero.hh.adapter.shop;

import android.app.Activity;

/**
 * 店铺动态：一条动态里有多个商品时的商品网格，格子与店铺上新相同（图片、名称、价格）。
 */
public class ShopDynamicListAdapter extends ShopNewProductionAdapter {

    public ShopDynamicListAdapter(Activity activity, int imageSize) {
        super(activity, imageSize);
    }
}
