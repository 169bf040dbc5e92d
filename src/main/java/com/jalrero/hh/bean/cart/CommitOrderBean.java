/*
 * Serializable order summary whose fields are all Strings, set and read one at a time; nothing
 * here converts or checks them.
 */
package com.jalrero.hh.bean.cart;

import java.io.Serializable;

/**{
 "orderSourceCode": "0502",
 "isCod": false,
 "shopInfId": "I01",
 "processStatCode": "0102",
 "sysUserId": "47648",
 "orderTotalAmount": "0.010",
 }**/
public class CommitOrderBean implements Serializable{
    public String getOrderSourceCode() {
        return orderSourceCode;
    }

    public void setOrderSourceCode(String orderSourceCode) {
        this.orderSourceCode = orderSourceCode;
    }

    public String getShopInfId() {
        return shopInfId;
    }

    public void setShopInfId(String shopInfId) {
        this.shopInfId = shopInfId;
    }

    public String getProcessStatCode() {
        return processStatCode;
    }

    public void setProcessStatCode(String processStatCode) {
        this.processStatCode = processStatCode;
    }

    public String getSysUserId() {
        return sysUserId;
    }

    /**
     * Text here, while UserInfoSucessBean keeps sysUserId as an int, so values passed between the
     * two need converting.
     */
    public void setSysUserId(String sysUserId) {
        this.sysUserId = sysUserId;
    }

    /**
     * Amount kept as text such as "0.010", so it must be parsed before any arithmetic; a null or
     * malformed value makes that parsing throw.
     */
    public String getOrderTotalAmount() {
        return orderTotalAmount;
    }

    public void setOrderTotalAmount(String orderTotalAmount) {
        this.orderTotalAmount = orderTotalAmount;
    }

    private String orderSourceCode;
    private String shopInfId;
    private String processStatCode;
    private String sysUserId;
    private String orderTotalAmount;
}
