/*
 * Response whose result is a list of invoice titles on top of BaseSucessBean's fields; result is
 * null, not empty, until set.
 */
package com.jalrero.hh.bean.cart;

import com.jalrero.hh.bean.base.BaseSucessBean;

import java.io.Serializable;
import java.util.List;

public class InvoiceTitleRoot extends BaseSucessBean implements Serializable{

    private List<InvoiceTitleBean> result;

    public List<InvoiceTitleBean> getResult() {
        return result;
    }

    public void setResult(List<InvoiceTitleBean> result) {
        this.result = result;
    }

}
