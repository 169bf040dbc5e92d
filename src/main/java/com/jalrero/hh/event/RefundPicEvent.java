/*
 * Wraps one RefundOrderPicBean so it can be posted as an event; the bean can be swapped through
 * setBean.
 */
package com.jalrero.hh.event;

import com.jalrero.hh.bean.mine.order.RefundOrderPicBean;

public class RefundPicEvent {
    private RefundOrderPicBean bean;

    public RefundPicEvent(RefundOrderPicBean bean) {
        this.bean = bean;
    }

    public RefundOrderPicBean getBean() {
        return bean;
    }

    public void setBean(RefundOrderPicBean bean) {
        this.bean = bean;
    }
}
