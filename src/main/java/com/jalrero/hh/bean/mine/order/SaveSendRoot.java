/*
 * A success reply carrying a ShoppingCartBean as its result. It has the same shape as
 * GroupOrderBuyRoot but lacks SaveSinceRoot's userPickedUp field.
 */
package com.jalrero.hh.bean.mine.order;

import com.jalrero.hh.bean.base.BaseSucessBean;
import com.jalrero.hh.bean.cart.ShoppingCartBean;

import java.io.Serializable;

public class SaveSendRoot extends BaseSucessBean implements Serializable {


    private ShoppingCartBean result;

    public ShoppingCartBean getResult() {
        return result;
    }

    public void setResult(ShoppingCartBean result) {
        this.result = result;
    }


}
