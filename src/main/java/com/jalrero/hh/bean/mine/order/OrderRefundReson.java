/*
 * Holds one selectable refund reason with its id, its content and its creation time as both a long
 * and text. isSelected is a selection flag that the sample lacks.
 */
package com.jalrero.hh.bean.mine.order;

import java.io.Serializable;

public class OrderRefundReson implements Serializable {
    /**
     * createTime : 1493538181000
     * shopProductReturnId : 10
     * createTimeString : 2017-04-30 17:36:21
     * productReturnContent : 不想要了
     */

    private boolean isSelected;

    /**
     * Defaults to false, and only setSelected changes it.
     */
    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * This is a long because values like 1493538181000 exceed the int maximum. createTimeString
     * holds text such as "2017-04-30 17:36:21", and the setters do not keep the two in step.
     */
    private long createTime;
    private int shopProductReturnId;
    private String createTimeString;
    private String productReturnContent;

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getShopProductReturnId() {
        return shopProductReturnId;
    }

    public void setShopProductReturnId(int shopProductReturnId) {
        this.shopProductReturnId = shopProductReturnId;
    }

    public String getCreateTimeString() {
        return createTimeString;
    }

    public void setCreateTimeString(String createTimeString) {
        this.createTimeString = createTimeString;
    }

    public String getProductReturnContent() {
        return productReturnContent;
    }

    public void setProductReturnContent(String productReturnContent) {
        this.productReturnContent = productReturnContent;
    }
}
