/*
 * A success reply that carries a ShoppingCartBean as its result, the same shape as SaveSendRoot.
 * The result is null until set.
 */
package com.jalrero.hh.bean.mine.order;

import com.jalrero.hh.bean.base.BaseSucessBean;
import com.jalrero.hh.bean.cart.ShoppingCartBean;

import java.io.Serializable;

public class GroupOrderBuyRoot extends BaseSucessBean implements Serializable {

    private ShoppingCartBean result;

    public ShoppingCartBean getResult() {
        return result;
    }

    public void setResult(ShoppingCartBean result) {
        this.result = result;
    }


}
