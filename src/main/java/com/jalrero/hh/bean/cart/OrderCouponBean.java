package com.jalrero.hh.bean.cart;

import java.io.Serializable;

/**
 * One coupon the user may use on a shop's order (see the sample in OrderCouponRoot); couponId
 * "-1" stands for "use no coupon".
 */
public class OrderCouponBean implements Serializable {
    /**
     * Compare as a string with "-1" to find the "use no coupon" choice.
     */
    private String couponId;
    private String couponNum;
    /**
     * Dates and conditions arrive as text, not parsed dates.
     */
    private String couponStartDt;
    private String couponEndDt;
    private String couponConditions;
    private String remark;

    public String getCouponId() {
        return couponId;
    }

    public String getCouponNum() {
        return couponNum;
    }

    public String getCouponStartDt() {
        return couponStartDt;
    }

    public String getCouponEndDt() {
        return couponEndDt;
    }

    public String getCouponConditions() {
        return couponConditions;
    }

    public String getRemark() {
        return remark;
    }
}
