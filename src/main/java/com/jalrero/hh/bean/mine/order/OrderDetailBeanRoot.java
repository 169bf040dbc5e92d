/*
 * Wraps the full order details in the base success answer it extends.
 */
package com.jalrero.hh.bean.mine.order;

import com.jalrero.hh.bean.base.BaseSucessBean;

import java.io.Serializable;

/**
 * Wraps one order's details.
 */
public class OrderDetailBeanRoot extends BaseSucessBean implements Serializable {
    /**
     * Null when absent.
     */
    private OrderDetailBean result;

    public OrderDetailBean getResult() {
        return result;
    }
}
