/*
 * Serializable event that bundles a pay choice and a send choice with a position, the shopping
 * cart, a send rule and a shop id. Everything is set in the constructor and exposed through
 * getters and setters. The sendRule and shopId arguments are stored in mSendRule and mShopIfId,
 * whose accessors keep the m prefix.
 */
package com.jalrero.hh.event;

import com.jalrero.hh.bean.cart.ShoppingCartBean;

import java.io.Serializable;

public class PayAndSendEvent implements Serializable {
    private String pay;
    private String send;
    private int position;
    /**
     * Serialising the event needs ShoppingCartBean to be Serializable as well.
     */
    private ShoppingCartBean shoppingCartBean;
    private String mSendRule;
    /**
     * Shop id is kept as a String here, unlike the int shop ids in OrderCouponEvent and
     * SaveSinceEvent.
     */
    private String mShopIfId;

    public PayAndSendEvent(String pay, String send, int position, ShoppingCartBean shoppingCartBean, String sendRule, String shopId) {
        this.pay = pay;
        this.send = send;
        this.position = position;
        this.shoppingCartBean = shoppingCartBean;
        this.mSendRule = sendRule;
        this.mShopIfId = shopId;
    }

    public String getmShopIfId() {
        return mShopIfId;
    }

    public void setmShopIfId(String mShopIfId) {
        this.mShopIfId = mShopIfId;
    }

    public String getmSendRule() {
        return mSendRule;
    }

    public void setmSendRule(String mSendRule) {
        this.mSendRule = mSendRule;
    }

    public ShoppingCartBean getShoppingCartBean() {
        return shoppingCartBean;
    }

    public void setShoppingCartBean(ShoppingCartBean shoppingCartBean) {
        this.shoppingCartBean = shoppingCartBean;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getPay() {
        return pay;
    }

    public void setPay(String pay) {
        this.pay = pay;
    }

    public String getSend() {
        return send;
    }

    public void setSend(String send) {
        this.send = send;
    }
}
