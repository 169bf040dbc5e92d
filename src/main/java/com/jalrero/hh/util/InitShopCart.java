/*
 * Sends a cart add/remove request as a side effect of construction; the instance keeps no state.
 * The application's getShopCartParam builds the request parameters. If it returns no map, the
 * fragment's cart is cleared; otherwise the map is posted to URLManage.URL_OFF_LINE and
 * ShopCartRequestCallBack handles the reply. The two full constructors do the same work, one for
 * CartFragment and one for ProductionServiceFrag.
 */
package com.jalrero.hh.util;

import android.app.Dialog;

import com.jalrero.hh.ShopApplication;
import com.jalrero.hh.fragment.cart.CartFragment;
import com.jalrero.hh.fragment.saleman.ProductionServiceFrag;
import com.jalrero.hh.http.HttpApiUtils;
import com.jalrero.hh.http.URLManage;
import com.jalrero.hh.http.callback.ShopCartRequestCallBack;
import com.jalrero.hh.util.sqlite.DataShop;

import java.util.Map;

/**
 * 加入购物车
 */
public class InitShopCart {

    /**
     * Short form forwards null for both ids and zero for both check states and for num.
     */
    public InitShopCart(CartFragment cartFragment, int flag, DataShop[] shops, String toast, String dialogText, Dialog waitingProgressDialog) {

        this(cartFragment, flag, shops, toast, dialogText, null, 0, null, 0, 0, waitingProgressDialog);
    }

    /**
     * 添加或删除购物车
     *
     * @param cartFragment
     * @param flag
     * @param shops
     * @param toast
     * @param dialogText
     * @param dialog
     */
    public InitShopCart(CartFragment cartFragment, int flag, DataShop[] shops, String toast, String dialogText, String shopInfId, int shopCheckState, String datashopBeanSkuId, int skuIdCheckState, int num, Dialog dialog) {
        // A null map from getShopCartParam means no request is sent; the fragment's cleartShopCart
        // runs instead.
        Map<String, String> cartParams = ShopApplication.instance.getShopCartParam(flag, shops, shopInfId, shopCheckState, datashopBeanSkuId, skuIdCheckState, num);
        if (cartParams == null) {
            cartFragment.cleartShopCart();
        } else {
            // The dialog is shown before posting and handed to ShopCartRequestCallBack together
            // with the fragment and the toast text.
            dialog.show();
            HttpApiUtils.getInstance().post(URLManage.URL_OFF_LINE, cartParams, new ShopCartRequestCallBack(cartFragment, toast, dialog));
        }
    }

    /**
     * Same flow as the CartFragment version, with the reply and any cart clearing directed to
     * ProductionServiceFrag.
     */
    public InitShopCart(ProductionServiceFrag cartFragment, int flag, DataShop[] shops, String toast, String dialogText, String shopInfId, int shopCheckState, String datashopBeanSkuId, int skuIdCheckState, int num, Dialog dialog) {
        Map<String, String> cartParams = ShopApplication.instance.getShopCartParam(flag, shops, shopInfId, shopCheckState, datashopBeanSkuId, skuIdCheckState, num);
        if (cartParams == null) {
            cartFragment.cleartShopCart();
        } else {
            dialog.show();
            HttpApiUtils.getInstance().post(URLManage.URL_OFF_LINE, cartParams, new ShopCartRequestCallBack(cartFragment, toast, dialog));
        }
    }
}
