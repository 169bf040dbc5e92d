/*
 * Edit-mode adapter for the proxy order, built on BaseShoppingCartEditAdapter. Its only behaviour
 * of its own is passing each changed cart bean from updateEdit to the ProductionServiceFrag given
 * at construction.
 */
package com.jalrero.hh.adapter.saleman;

import android.app.Dialog;
import android.content.Context;

import com.jalrero.hh.adapter.cart.BaseShoppingCartEditAdapter;
import com.jalrero.hh.bean.cart.ShoppingCartBean;
import com.jalrero.hh.fragment.saleman.ProductionServiceFrag;

/**
 * 代购单（编辑状态）：勾选只在本地的编辑代购单（ProductionServiceFrag.mEditShoppingCartBean）上标记要删除的商品，
 * 不请求服务器；每次勾选后把是否全部勾选告诉 ProductionServiceFrag.updateEdit。
 */
public class ShoppingProductionServiceEditAdapter extends BaseShoppingCartEditAdapter {

    private ProductionServiceFrag mFragment;

    public ShoppingProductionServiceEditAdapter(Context context, ProductionServiceFrag fragment, Dialog loadingDialog, String jumpFlag) {
        super(context);
        this.mFragment = fragment;
    }

    @Override
    protected void updateEdit(ShoppingCartBean bean) {
        // The fragment is called directly, so it must be non-null whenever the base class invokes
        // this hook.
        mFragment.updateEdit(bean);
    }
}
