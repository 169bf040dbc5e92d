/*
 * Holds order totals for the day, the month and the period before it. Each amount getter turns its
 * float into a String through MathUtil.parseDecimalDouble2, while counts come back as ints.
 */
package com.jalrero.hh.bean.mine.order;

import com.jalrero.hh.bean.base.RespBase;
import com.jalrero.hh.util.MathUtil;

public class OrderMapResp extends RespBase {
    private OrderMapBean orderMap;

    public OrderMapBean getOrderMap() {
        return orderMap;
    }

    /**
     * A non-static inner class with no setters, so its values stay 0 unless they are filled
     * reflectively.
     */
    public class OrderMapBean {
        private float totalTheDayOrderAmount;
        private int totalTheDayOrderCount;
        private float totalTheMouthOrderAmount;
        private int totalTheMouthOrderCount;
        private float totalBeforeMouthOrderAmount;
        private int totalBeforeMouthOrderCount;

        /**
         * The float is formatted again on every call, and the result is never cached.
         */
        public String getTotalTheDayOrderAmount() {
            return MathUtil.parseDecimalDouble2(totalTheDayOrderAmount);
        }

        public int getTotalTheDayOrderCount() {
            return totalTheDayOrderCount;
        }

        public String getTotalTheMouthOrderAmount() {
            return MathUtil.parseDecimalDouble2(totalTheMouthOrderAmount);
        }

        public int getTotalTheMouthOrderCount() {
            return totalTheMouthOrderCount;
        }

        public String getTotalBeforeMouthOrderAmount() {
            return MathUtil.parseDecimalDouble2(totalBeforeMouthOrderAmount);
        }

        public int getTotalBeforeMouthOrderCount() {
            return totalBeforeMouthOrderCount;
        }
    }
}
