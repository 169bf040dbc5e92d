/*
 * Wraps one SinceListBean as the result, on top of whatever BaseSucessBean carries. The result
 * stays null until it is set.
 */
package com.jalrero.hh.bean.cart;

import com.jalrero.hh.bean.base.BaseSucessBean;

import java.io.Serializable;

public class SinceRoot extends BaseSucessBean implements Serializable {

    private SinceListBean result;

    public SinceListBean getResult() {
        return result;
    }

    public void setResult(SinceListBean result) {
        this.result = result;
    }



}
