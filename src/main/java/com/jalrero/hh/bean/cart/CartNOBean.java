/*
 * Response holding one cart count on top of BaseSucessBean's fields; the int count reads 0 when
 * unset.
 */
package com.jalrero.hh.bean.cart;

import com.jalrero.hh.bean.base.BaseSucessBean;

public class CartNOBean extends BaseSucessBean{

    private int cartNum;
    public int getCartNum() {
        return cartNum;
    }

    public void setCartNum(int cartNum) {
        this.cartNum = cartNum;
    }


}
