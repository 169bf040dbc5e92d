/*
 * Identifies an order by its numeric orderId and its text orderNum, together with sysUserId and
 * sysOrgId. The accessors are plain and check nothing.
 */
package com.jalrero.hh.bean.mine.order;

import java.io.Serializable;

public class Order implements Serializable {
    /**
     * orderNum is text, such as "OD00201701199994" in the logistics sample, and is separate from
     * this numeric id.
     */
    private int orderId;
    private String orderNum;
    private int sysUserId;
    private int sysOrgId;

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public int getSysUserId() {
        return sysUserId;
    }

    public void setSysUserId(int sysUserId) {
        this.sysUserId = sysUserId;
    }

    public int getSysOrgId() {
        return sysOrgId;
    }

    public void setSysOrgId(int sysOrgId) {
        this.sysOrgId = sysOrgId;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }
}
