/*
 * Edit-mode cart adapter for CartFragment: all ticking logic is inherited, and each recalculated
 * cart is handed to the fragment's updateEdit.
 */
package com.jalrero.hh.adapter.cart;

import android.app.Dialog;
import android.content.Context;

import com.jalrero.hh.bean.cart.ShoppingCartBean;
import com.jalrero.hh.fragment.cart.CartFragment;

/**
 * 购物车（编辑状态）：勾选只在本地的编辑购物车（CartFragment.mEditShoppingCartBean）上标记要删除或收藏的商品，
 * 不请求服务器；每次勾选后把是否全部勾选告诉 CartFragment.updateEdit。
 */
public class ShoppingcartEditAdapter extends BaseShoppingCartEditAdapter {

    private CartFragment mFragment;

    public ShoppingcartEditAdapter(Context context, CartFragment fragment, Dialog loadingDialog, String jumpFlag) {
        super(context);
        this.mFragment = fragment;
    }

    @Override
    protected void updateEdit(ShoppingCartBean bean) {
        mFragment.updateEdit(bean);
    }
}
