package com.jalrero.hh.bean.cart;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One shop in the cart: its items, its selection and order total, the delivery rule and pay way
 * the server chose, and the texts the order screen fills in (delivery, pay way, coupon, pickup
 * contact, remark).
 */
public class ShoppingCartShopBean implements Serializable, Cloneable {
    private int shopInfId;
    private String orgId;
    private String shopNm;
    private List<ShoppingCartProBean> items;
    private boolean selectAll;
    private double orderTotalAmount;
    private String remark;
    private DeliveryRuleFrontEndVo deliveryRuleFrontEndVo;
    private AppPayWayVo appPayWayVo;
    /**
     * These texts and remark are filled in by the order screen, not sent by the server.
     */
    private String sendWay;
    private String payWay;
    private String couPon;
    private String sinceUserName;
    private String sinceUserPhone;

    public int getShopInfId() {
        return shopInfId;
    }

    public String getOrgId() {
        return orgId;
    }

    public String getShopNm() {
        return shopNm;
    }

    public List<ShoppingCartProBean> getItems() {
        return items;
    }

    public boolean isSelectAll() {
        return selectAll;
    }

    public void setSelectAll(boolean selectAll) {
        this.selectAll = selectAll;
    }

    public double getOrderTotalAmount() {
        return orderTotalAmount;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public DeliveryRuleFrontEndVo getDeliveryRuleFrontEndVo() {
        return deliveryRuleFrontEndVo;
    }

    public AppPayWayVo getAppPayWayVo() {
        return appPayWayVo;
    }

    public String getSendWay() {
        return sendWay;
    }

    public void setSendWay(String sendWay) {
        this.sendWay = sendWay;
    }

    public String getPayWay() {
        return payWay;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }

    public String getCouPon() {
        return couPon;
    }

    public void setCouPon(String couPon) {
        this.couPon = couPon;
    }

    public String getSinceUserName() {
        return sinceUserName;
    }

    public void setSinceUserName(String sinceUserName) {
        this.sinceUserName = sinceUserName;
    }

    public String getSinceUserPhone() {
        return sinceUserPhone;
    }

    public void setSinceUserPhone(String sinceUserPhone) {
        this.sinceUserPhone = sinceUserPhone;
    }

    /**
     * Copies the item list and its items, so their selection can change apart from this shop's.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        // Strings and the delivery and pay way objects stay shared. Those objects have no setters,
        // so sharing them cannot leak changes between copies.
        ShoppingCartShopBean copy = (ShoppingCartShopBean) super.clone();
        if (items != null) {
            // A new list, so the copy's items change apart from the original's.
            copy.items = new ArrayList<ShoppingCartProBean>();
            for (ShoppingCartProBean item : items) {
                // Null entries are kept as null.
                copy.items.add(item == null ? null : (ShoppingCartProBean) item.clone());
            }
        }
        return copy;
    }

    /**
     * The delivery rule the shop's order uses; its deliveryWay names it.
     */
    public static class DeliveryRuleFrontEndVo implements Serializable {
        private DeliveryWay deliveryWay;

        public DeliveryWay getDeliveryWay() {
            return deliveryWay;
        }
    }

    /**
     * ruleNm names the delivery way.
     */
    public static class DeliveryWay implements Serializable {
        private String ruleNm;

        public String getRuleNm() {
            return ruleNm;
        }
    }

    /**
     * The pay way chosen for the shop's order.
     */
    public static class AppPayWayVo implements Serializable {
        private String payWayName;

        public String getPayWayName() {
            return payWayName;
        }
    }
}
