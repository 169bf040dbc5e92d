package com.jalrero.hh.bean.home;

import java.io.Serializable;

/**
 * One object of a home module: its picture and title, and what a tap does (actionType "1" opens
 * the product, "3" the openUrl page, "11" claims the coupon at couponUrl).
 */
public class AppClientModuleObjectVo implements Serializable {
    /**
     * picUrl and product are the only fields with setters, so they can be filled in apart from the
     * rest.
     */
    private String picUrl;
    private String title;
    /**
     * This is kept as text. "1".equals(actionType) stays false when the field is null.
     */
    private String actionType;
    private String openUrl;
    private String couponUrl;
    /**
     * Serializing this object serializes product too, so AppProductBaseVo and its SKUs must stay
     * Serializable.
     */
    private AppProductBaseVo product;

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getActionType() {
        return actionType;
    }

    public String getOpenUrl() {
        return openUrl;
    }

    public String getCouponUrl() {
        return couponUrl;
    }

    public AppProductBaseVo getProduct() {
        return product;
    }

    public void setProduct(AppProductBaseVo product) {
        this.product = product;
    }
}
