package com.jalrero.hh.bean.cart;

import java.util.List;

/**
 * The coupons a shop hands out, as listed in the cart's "take coupon" popup.
 */
public class TakeCoupons {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * One coupon batch: its amount, condition text, how many there are in all and how many the
     * user may still take, its validity dates and the rule url a claim goes to.
     */
    public static class ResultBean {
        /**
         * Amounts and counts are text; parse them before any arithmetic.
         */
        private String amount;
        private String descr;
        private String couponAmountAll;
        private String remainAmount;
        /**
         * The dates come as ready-made strings.
         */
        private String startDateString;
        private String endDateString;
        /**
         * Whether the user may still take one.
         */
        private boolean canGet;
        private String givenRuleUrl;

        public String getAmount() {
            return amount;
        }

        public String getDescr() {
            return descr;
        }

        public String getCouponAmountAll() {
            return couponAmountAll;
        }

        public String getRemainAmount() {
            return remainAmount;
        }

        /**
         * remainAmount and canGet are the only fields with setters, so they can be changed in
         * place without reloading the list.
         */
        public void setRemainAmount(String remainAmount) {
            this.remainAmount = remainAmount;
        }

        public String getStartDateString() {
            return startDateString;
        }

        public String getEndDateString() {
            return endDateString;
        }

        public boolean isCanGet() {
            return canGet;
        }

        public void setCanGet(boolean canGet) {
            this.canGet = canGet;
        }

        /**
         * A claim request goes to this url.
         */
        public String getGivenRuleUrl() {
            return givenRuleUrl;
        }
    }
}
