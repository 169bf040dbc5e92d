/*
 * Serializable event carrying a payment type's name and its code. The constructor's payType
 * argument fills payTypeName, and both values can be changed through setters.
 */
package com.jalrero.hh.event;

import java.io.Serializable;

public class PayTypeEvent implements Serializable {

    private String payTypeName;
    /**
     * The code is kept as a String, so any comparison must be done by text.
     */
    private String payWayTypeCode;

    public PayTypeEvent(String payType, String payWayTypeCode) {
        this.payTypeName = payType;
        this.payWayTypeCode = payWayTypeCode;
    }

    public String getPayWayTypeCode() {
        return payWayTypeCode;
    }

    public void setPayWayTypeCode(String payWayTypeCode) {
        this.payWayTypeCode = payWayTypeCode;
    }

    public String getPayTypeName() {
        return payTypeName;
    }

    public void setPayTypeName(String payTypeName) {
        this.payTypeName = payTypeName;
    }
}
