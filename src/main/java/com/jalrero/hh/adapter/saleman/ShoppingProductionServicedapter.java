/*
 * Normal-mode adapter for the proxy order, built on BaseShoppingCartAdapter. Each hook the base
 * class calls here is forwarded unchanged to the ProductionServiceFrag given at construction, and
 * newCallBack builds the callback that carries server replies back to that fragment.
 */
package com.jalrero.hh.adapter.saleman;

import android.app.Dialog;
import android.content.Context;

import com.jalrero.hh.R;
import com.jalrero.hh.adapter.cart.BaseShoppingCartAdapter;
import com.jalrero.hh.fragment.saleman.ProductionServiceFrag;
import com.jalrero.hh.http.callback.ShopCartRequestCallBack;

/**
 * 代购单（业务员的购物车，普通状态）：一行一个店铺，店铺下是它的商品。
 * 勾选店铺、勾选商品、改数量都交给服务器（购物车类型为 ShopApplication.getType()，业务员为 "proxy"），
 * 返回的代购单由 ShopCartRequestCallBack 刷新到 ProductionServiceFrag。
 */
public class ShoppingProductionServicedapter extends BaseShoppingCartAdapter {

    private ProductionServiceFrag mFragment;

    public ShoppingProductionServicedapter(Context context, ProductionServiceFrag fragment, Dialog loadingDialog, String jumpFlag) {
        // The loading dialog goes to the base class; newCallBack later reads it as mLoadingDialog.
        super(context, loadingDialog);
        this.mFragment = fragment;
    }

    @Override
    protected void goShopActivity(int shopInfId) {
        mFragment.goShopActivity(shopInfId);
    }

    @Override
    protected void getStoreCoupon(String orgId, String orgName) {
        mFragment.getStoreCoupon(orgId, orgName);
    }

    @Override
    protected void batchDeletePro(String itemKeys, String type) {
        mFragment.batchDeletePro(itemKeys, type);
    }

    @Override
    protected ShopCartRequestCallBack newCallBack() {
        // A new callback is built per call, carrying the fragment to refresh, the failure text
        // resolved now from get_pay_number_failure, and the loading dialog.
        return new ShopCartRequestCallBack(mFragment, mContext.getString(R.string.get_pay_number_failure), mLoadingDialog);
    }
}
