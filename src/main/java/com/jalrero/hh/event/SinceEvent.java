/*
 * Serializable wrapper for one SinceBean; serialising it needs SinceBean to be Serializable too.
 */
package com.jalrero.hh.event;

import com.jalrero.hh.bean.cart.SinceBean;

import java.io.Serializable;

public class SinceEvent implements Serializable {
    private SinceBean bean;

    public SinceEvent(SinceBean bean) {
        this.bean = bean;
    }

    public SinceBean getBean() {
        return bean;
    }

    public void setBean(SinceBean bean) {
        this.bean = bean;
    }
}
