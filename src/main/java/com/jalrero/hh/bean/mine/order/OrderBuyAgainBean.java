/*
 * A success reply carrying a single cartNum string, shaped like a UUID in the sample. It is null
 * if never set.
 */
package com.jalrero.hh.bean.mine.order;

import com.jalrero.hh.bean.base.BaseSucessBean;

import java.io.Serializable;

public class OrderBuyAgainBean extends BaseSucessBean implements Serializable {
    /**
     * cartNum : 9ea52d3a-d0e7-40ee-b9e9-7f4356ca8b6b
     */

    private String cartNum;

    public String getCartNum() {
        return cartNum;
    }

    public void setCartNum(String cartNum) {
        this.cartNum = cartNum;
    }


}
