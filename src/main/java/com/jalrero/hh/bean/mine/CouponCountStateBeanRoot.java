package com.jalrero.hh.bean.mine;

import com.jalrero.hh.bean.base.BaseSucessBean;

import java.io.Serializable;

/**
 * How many coupons the user has in each state.
 */
public class CouponCountStateBeanRoot extends BaseSucessBean implements Serializable {
    /**
     * This is null until set, so check it before reading the counts.
     */
    private CouponCountStateBean result;

    public CouponCountStateBean getResult() {
        return result;
    }

    /**
     * The counts keyed by state: N unused, Y used, P overdue.
     */
    public static class CouponCountStateBean implements Serializable {
        /**
         * The class is static nested, so it serializes without an outer instance. Each count is an
         * int and reads 0 when unset.
         */
        private int N;
        private int Y;
        private int P;

        public int getN() {
            return N;
        }

        public int getY() {
            return Y;
        }

        public int getP() {
            return P;
        }
    }
}
