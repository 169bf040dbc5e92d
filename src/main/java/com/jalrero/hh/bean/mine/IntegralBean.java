/*
 * Describes one points-change record, whose integralChangeType holds one of the string codes named
 * by the six constants below.
 */
package com.jalrero.hh.bean.mine;

import java.io.Serializable;

public class IntegralBean implements Serializable {

    /**
     * The codes are Strings from "1" to "6", so compare them to integralChangeType with equals,
     * not ==.
     */
    public static final String NORMAL_ORDER_TYPE = "1";
    public static final String PROMOTE_TYPE = "2";
    public static final String ACTIVITY_TYPE = "3";
    public static final String COMMENT_TYPE = "4";
    public static final String RETURN_TYPE = "5";
    public static final String COUPONS_TYPE = "6";


    /**
     * integralAmount : 100
     * integralChangeInfoId : 48
     * integralChangeType : 1
     * occurTime : 1482575205000
     * referenceVoucherNo : OD00401612240026
     */

    private String integralAmount;
    private int integralChangeInfoId;
    private String integralChangeType;//积分来源类型
    /**
     * This is a long because values like the sample 1482575205000 are larger than the int maximum
     * of 2147483647.
     */
    private long occurTime;
    private String referenceVoucherNo;

    /**
     * Returns the amount as text, such as "100" in the sample, so parse it before doing
     * arithmetic.
     */
    public String getIntegralAmount() {
        return integralAmount;
    }

    public void setIntegralAmount(String integralAmount) {
        this.integralAmount = integralAmount;
    }

    public String getIntegralChangeType() {
        return integralChangeType;
    }

    public void setIntegralChangeType(String integralChangeType) {
        this.integralChangeType = integralChangeType;
    }

    public long getOccurTime() {
        return occurTime;
    }

    public void setOccurTime(long occurTime) {
        this.occurTime = occurTime;
    }

    public String getReferenceVoucherNo() {
        return referenceVoucherNo;
    }

    public void setReferenceVoucherNo(String referenceVoucherNo) {
        this.referenceVoucherNo = referenceVoucherNo;
    }

    /**
     * The id stays 0 when it was never set.
     */
    public int getIntegralChangeInfoId() {
        return integralChangeInfoId;
    }

    public void setIntegralChangeInfoId(int integralChangeInfoId) {
        this.integralChangeInfoId = integralChangeInfoId;
    }
}
