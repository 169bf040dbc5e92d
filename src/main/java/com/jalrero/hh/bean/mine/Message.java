/*
 * Models one pushed notification. Its int type is compared against the constants below to pick a
 * category, and isSelected carries a selection state that the sample payload does not include.
 */
package com.jalrero.hh.bean.mine;

import java.io.Serializable;

public class Message implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized instances readable after compatible changes to the
     * class.
     */
    private static final long serialVersionUID = 1L;
    /**
     * 订单
     */
    public static final int ORDER_TYPE = 0;
    /**
     * 提现
     */
    public static final int WITHDRAW_TYPE = 1;
    /**
     * 采购退货
     */
    public static final int RETURNEDPURCHASEORDER_TYPE = 2;
    /**
     * 系统消息
     */
    public static final int SYSMSG_TYPE = 3;
    /**
     * 客户消息
     */
    public static final int CUSTOMERMSG_TYPE = 4;
    /**
     * 投诉处理
     */
    public static final int COMPLAINT_TYPE = 5;
    /**
     * 客服建议
     */
    public static final int SUGGESTION_TYPE = 6;

    /**
     * 产品审核
     */
    public static final int PRODUCT_TYPE = 7;
    /**
     * 降价提醒
     */
    public static final int PRICEDOWNNOTICE_TYPE = 8;
    /**
     * 其他
     */
    public static final int OTHER_TYPE = 9;
    /**
     * 积分
     */
    public static final int INTEGRAL_TYPE = 10;

    /**
     * isRead : 0
     * msg1 :
     * objectId : 4
     * pushMessageId : 33
     * pushTime : 2017-06-02 11:54:41
     * sysUserId : 198
     * title : 风口上的猪
     */

    private int type;
    private int sysUserId;
    /**
     * pushTime stays as formatted text, such as "2017-06-02 11:54:41", and is never parsed into a
     * time value.
     */
    private String pushTime;
    private int objectId;
    private String title;
    private int pushMessageId;
    /**
     * isRead is a String such as "0", not a boolean, so test it with equals.
     */
    private String isRead;
    private String msg1;

    /**
     * This field is not part of the sample payload and defaults to false.
     */
    private boolean isSelected;

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * Named setSelected to follow boolean bean naming for the field isSelected.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * Compare against ORDER_TYPE (0) through INTEGRAL_TYPE (10). An unset type reads 0, which
     * matches ORDER_TYPE.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSysUserId() {
        return sysUserId;
    }

    public void setSysUserId(int sysUserId) {
        this.sysUserId = sysUserId;
    }

    public String getPushTime() {
        return pushTime;
    }

    public void setPushTime(String pushTime) {
        this.pushTime = pushTime;
    }

    public int getObjectId() {
        return objectId;
    }

    public void setObjectId(int objectId) {
        this.objectId = objectId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getPushMessageId() {
        return pushMessageId;
    }

    public void setPushMessageId(int pushMessageId) {
        this.pushMessageId = pushMessageId;
    }

    public String getIsRead() {
        return isRead;
    }

    public void setIsRead(String isRead) {
        this.isRead = isRead;
    }

    public String getMsg1() {
        return msg1;
    }

    public void setMsg1(String msg1) {
        this.msg1 = msg1;
    }
}
