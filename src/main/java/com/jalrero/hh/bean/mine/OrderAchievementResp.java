/*
 * Holds order statistics per user (ResultBean), per date (OrderStaBean) and a ratio. There are no
 * setters, so every field keeps its Java default unless it is filled reflectively.
 */
package com.jalrero.hh.bean.mine;

import com.jalrero.hh.bean.base.RespBase;
import com.jalrero.hh.util.MathUtil;

import java.util.ArrayList;

public class OrderAchievementResp extends RespBase {
    private ArrayList<ResultBean> result;
    private float ratio;
    private ArrayList<OrderStaBean> orderSta;


    public ArrayList<ResultBean> getResult() {
        return result;
    }

    public float getRatio() {
        return ratio;
    }

    public ArrayList<OrderStaBean> getOrderSta() {
        return orderSta;
    }

    /**
     * A non-static inner class, so creating one needs an enclosing OrderAchievementResp instance.
     */
    public class ResultBean {
        private String userName;
        private int orderCount;
        private float orderAmount;
        private int productCount;

        public String getUserName() {
            return userName;
        }

        public int getOrderCount() {
            return orderCount;
        }

        /**
         * The value is stored as a float but returned as the String that
         * MathUtil.parseDecimalDouble2 builds. By contrast, OrderStaBean.getOrderAmount returns
         * the raw float.
         */
        public String getOrderAmount() {
            return MathUtil.parseDecimalDouble2(orderAmount);
        }

        public int getProductCount() {
            return productCount;
        }
    }

    public class OrderStaBean {

        private String dateStr;
        private int orderCount;
        private float orderAmount;

        public int getOrderCount() {
            return orderCount;
        }

        public float getOrderAmount() {
            return orderAmount;
        }

        public String getDateStr() {
            return dateStr;
        }
    }
}
