/*
 * Shows the cart in normal mode and routes each shop tick, item tick and quantity change by login
 * state. When logged in, the inherited handling runs; otherwise an InitShopCart is built with the
 * fragment, the change and the loading dialog. Shop navigation, store coupons and batch delete are
 * forwarded to the CartFragment unchanged.
 */
package com.jalrero.hh.adapter.cart;

import android.app.Dialog;
import android.content.Context;

import com.jalrero.hh.R;
import com.jalrero.hh.ShopApplication;
import com.jalrero.hh.bean.cart.ShoppingCartProBean;
import com.jalrero.hh.bean.cart.ShoppingCartShopBean;
import com.jalrero.hh.fragment.cart.CartFragment;
import com.jalrero.hh.http.callback.ShopCartRequestCallBack;
import com.jalrero.hh.util.InitShopCart;

/**
 * 购物车（普通状态）：一行一个店铺，店铺下是它的商品。
 * 勾选店铺、勾选商品、改数量都交给服务器（未登录时用本地购物车 InitShopCart 重新计价），
 * 返回的购物车由 ShopCartRequestCallBack 刷新到 CartFragment。
 */
public class ShoppingCartAdapter extends BaseShoppingCartAdapter {

    private CartFragment mFragment;

    public ShoppingCartAdapter(Context context, CartFragment fragment, Dialog loadingDialog, String jumpFlag) {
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

    /**
     * Each call makes a new callback bound to the fragment, the cart-count failure message and the
     * loading dialog.
     */
    @Override
    protected ShopCartRequestCallBack newCallBack() {
        return new ShopCartRequestCallBack(mFragment, mContext.getString(R.string.get_cart_number_failure), mLoadingDialog);
    }

    /**
     * Logged in here means only that the application holds a non-null cookie store; its contents
     * are not checked.
     */
    private boolean isLogin() {
        return ShopApplication.instance.getCookieStore() != null;
    }

    /**
     * When not logged in, the shop id goes as a string and the tick as 1 or 0 in the slot after
     * it, with the SKU slot empty and the two later numbers 0.
     */
    @Override
    protected void selectShop(ShoppingCartShopBean shopBean, boolean isSelected) {
        if (isLogin()) {
            super.selectShop(shopBean, isSelected);
        } else {
            new InitShopCart(mFragment, ShopApplication.ST_NOCHANGE, null, mContext.getString(R.string.get_cart_number_failure),
                    mContext.getString(R.string.selecting_hold_on), "" + shopBean.getShopInfId(), isSelected ? 1 : 0, "", 0, 0, mLoadingDialog);
        }
    }

    /**
     * Same as selectShop, except that the shop tick slot is 0 and the SKU id and the item's 1 or 0
     * go in the later slots.
     */
    @Override
    protected void selectPro(ShoppingCartShopBean shopBean, ShoppingCartProBean proBean, boolean isSelected) {
        if (isLogin()) {
            super.selectPro(shopBean, proBean, isSelected);
        } else {
            new InitShopCart(mFragment, ShopApplication.ST_NOCHANGE, null, mContext.getString(R.string.get_cart_number_failure),
                    mContext.getString(R.string.selecting_hold_on), "" + shopBean.getShopInfId(), 0, "" + proBean.getSkuId(),
                    isSelected ? 1 : 0, 0, mLoadingDialog);
        }
    }

    /**
     * Uses ST_CHANGE_NUM instead of ST_NOCHANGE, passes the SKU id and puts the new quantity in
     * the last numeric slot; no lower or upper bound on number is checked here.
     */
    @Override
    protected void changeNumber(ShoppingCartShopBean shopBean, ShoppingCartProBean proBean, int number) {
        if (isLogin()) {
            super.changeNumber(shopBean, proBean, number);
        } else {
            new InitShopCart(mFragment, ShopApplication.ST_CHANGE_NUM, null, mContext.getString(R.string.get_cart_number_failure),
                    mContext.getString(R.string.selecting_hold_on), "" + shopBean.getShopInfId(), 0, "" + proBean.getSkuId(), 0,
                    number, mLoadingDialog);
        }
    }
}
