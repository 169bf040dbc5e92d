/*
 * A success reply whose result lists OrderRefundReson entries. getResult returns the stored list
 * itself, so changes made through it affect this object.
 */
package com.jalrero.hh.bean.mine.order;

import com.jalrero.hh.bean.base.BaseSucessBean;

import java.io.Serializable;
import java.util.List;

public class OrderRefundResonRoot extends BaseSucessBean implements Serializable {


    private List<OrderRefundReson> result;

    public List<OrderRefundReson> getResult() {
        return result;
    }

    public void setResult(List<OrderRefundReson> result) {
        this.result = result;
    }
}
