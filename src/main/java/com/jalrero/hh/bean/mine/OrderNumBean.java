/*
 * Wraps order counts. Both result and orderParam are OrderNumBeanValue, and with no setters each
 * stays null unless it is filled reflectively.
 */
package com.jalrero.hh.bean.mine;

public class OrderNumBean {
    private boolean success;
    private OrderNumBeanValue result;
    private OrderNumBeanValue orderParam;


    public boolean isSuccess() {
        return success;
    }

    public OrderNumBeanValue getResult() {
        return result;
    }

    public OrderNumBeanValue getOrderParam() {
        return orderParam;
    }
}
