/*
 * Holds a paged coupon reply. result is a CouponRoot holding the paging flags, a total and a list
 * of Coupon entries, nested as in the sample below.
 */
package com.jalrero.hh.bean.mine;

import com.jalrero.hh.bean.base.BaseSucessBean;

import java.io.Serializable;
import java.util.List;

public class MyCouponBean extends BaseSucessBean implements Serializable {
    /**
     * result : {"firstPage":true,"hasNextPage":false,"result":[{"couponStat":"1","ruleUseMessage":
     * "20高于2的满减","amount":"20.00","batchNm":"高于2满20","sysOrgId":1,"endTimeString":"2016/12/31 00:00:00"}],"totalCount":1}
     */

    private CouponRoot result;

    public CouponRoot getResult() {
        return result;
    }

    public void setResult(CouponRoot result) {
        this.result = result;
    }

    /**
     * Declared static so it can be created without an enclosing MyCouponBean instance.
     */
    public static class CouponRoot implements Serializable {
        /**
         * firstPage : true
         * hasNextPage : false
         * result : [{"couponStat":"1","ruleUseMessage":"20高于2的满减","amount":"20.00","batchNm":"高于2满20","sysOrgId":1,"endTimeString":"2016/12/31 00:00:00"}]
         * totalCount : 1
         */

        private boolean firstPage;
        /**
         * firstPage and hasNextPage have no getters or setters here, so other classes cannot reach
         * them through methods.
         */
        private boolean hasNextPage;
        /**
         * Holds 1 in the sample, alongside one entry in result. It reads 0 when it was never set.
         */
        private int totalCount;
        /**
         * May be null when the reply omits it, so check it before iterating.
         */
        private List<Coupon> result;

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public List<Coupon> getResult() {
            return result;
        }

        public void setResult(List<Coupon> result) {
            this.result = result;
        }

        /**
         * Declared static and nested, so instances need no CouponRoot to exist.
         */
        public static class Coupon implements Serializable {
            /**
             * couponStat : 1
             * ruleUseMessage : 20高于2的满减
             * amount : 20.00
             * batchNm : 高于2满20
             * sysOrgId : 1
             * endTimeString : 2016/12/31 00:00:00
             */

            private String couponStat;
            /**
             * ruleUseMessage and batchNm are free text for display, as in the sample.
             */
            private String ruleUseMessage;
            /**
             * amount is text such as "20.00", so parse it before comparing or summing.
             */
            private String amount;
            private String batchNm;
            private int sysOrgId;
            /**
             * Kept as text in the form "2016/12/31 00:00:00" and never parsed.
             */
            private String endTimeString;


            /**
             * couponStat is a String code, "1" in the sample, so compare it with equals.
             */
            public String getCouponStat() {
                return couponStat;
            }

            public void setCouponStat(String couponStat) {
                this.couponStat = couponStat;
            }

            public int getSysOrgId() {
                return sysOrgId;
            }

            public void setSysOrgId(int sysOrgId) {
                this.sysOrgId = sysOrgId;
            }

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public String getBatchNm() {
                return batchNm;
            }

            public void setBatchNm(String batchNm) {
                this.batchNm = batchNm;
            }

            public String getEndTimeString() {
                return endTimeString;
            }

            public void setEndTimeString(String endTimeString) {
                this.endTimeString = endTimeString;
            }

            public String getRuleUseMessage() {
                return ruleUseMessage;
            }

            public void setRuleUseMessage(String ruleUseMessage) {
                this.ruleUseMessage = ruleUseMessage;
            }
        }


    }
}
