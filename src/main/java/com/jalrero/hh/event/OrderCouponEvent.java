/*
 * Reports a coupon being applied to or removed from a shop's part of an order. It carries the
 * cart, coupon id and count, an int shop id and a position index. isUseOrCancle tells which of the
 * two actions it is, and because one flag covers both cases, receivers must branch on it. All
 * fields are set in the constructor and can be replaced through setters.
 */
package com.jalrero.hh.event;

import com.jalrero.hh.bean.cart.ShoppingCartBean;

public class OrderCouponEvent {
    private ShoppingCartBean shoppingCartBean;
    private String couponId;
    private String couponNum;
    /**
     * The shop id is numeric, while couponId and couponNum stay strings.
     */
    private int shopInfId;
    private int position;
    /**
     * Which value means use and which means cancel is decided by sender and receiver.
     */
    private boolean isUseOrCancle;

    /**
     * Stores the cart by reference, so later changes to that cart show through the event.
     */
    public OrderCouponEvent(ShoppingCartBean shoppingCartBean, String couponId, String couponNum, int shopInfId, int position, boolean isUseOrCancle) {
        this.shoppingCartBean = shoppingCartBean;
        this.couponId = couponId;
        this.couponNum = couponNum;
        this.shopInfId = shopInfId;
        this.position = position;
        this.isUseOrCancle = isUseOrCancle;
    }

    public boolean isUseOrCancle() {
        return isUseOrCancle;
    }

    public void setUseOrCancle(boolean useOrCancle) {
        isUseOrCancle = useOrCancle;
    }

    public int getShopInfId() {
        return shopInfId;
    }

    public void setShopInfId(int shopInfId) {
        this.shopInfId = shopInfId;
    }

    public ShoppingCartBean getShoppingCartBean() {
        return shoppingCartBean;
    }

    public void setShoppingCartBean(ShoppingCartBean shoppingCartBean) {
        this.shoppingCartBean = shoppingCartBean;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getCouponNum() {
        return couponNum;
    }

    public void setCouponNum(String couponNum) {
        this.couponNum = couponNum;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
