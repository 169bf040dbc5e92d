/*
 * Serializable pair of an org id and a remark, built through the constructor.
 */
package com.jalrero.hh.bean.cart;

import java.io.Serializable;

/**
 * "orgId": "M01",
 * "remark": "###",
 */
public class OrderRemark implements Serializable {

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getRemark() {
        return remark;
    }

    /**
     * Declaring this constructor removes Java's implicit no-argument one, so instances can only be
     * made with both values supplied.
     */
    public OrderRemark(String orgId, String remark) {
        this.orgId = orgId;
        this.remark = remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    private String orgId;
    private String remark;

    @Override
    public String toString() {
        // Yields text like {orgId='M01', remark='###'} with single quotes, so the output is not
        // JSON.
        return "{" +
                "orgId='" + orgId + '\'' +
                ", remark='" + remark + '\'' +
                '}';
    }
}
