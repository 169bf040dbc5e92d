/*
 * Response wrapping one cart object in result on top of BaseSucessBean's fields.
 */
package com.jalrero.hh.bean.cart;

import com.jalrero.hh.bean.base.BaseSucessBean;

import java.io.Serializable;

public class ShoppingCartRoot extends BaseSucessBean implements Serializable{
    /**
     * A fixed id keeps the serialization version check stable when fields change.
     */
    private static final long serialVersionUID = 213L;
    private ShoppingCartBean result;

    public ShoppingCartBean getResult() {
        return result;
    }

    public void setResult(ShoppingCartBean result) {
        this.result = result;
    }
}
