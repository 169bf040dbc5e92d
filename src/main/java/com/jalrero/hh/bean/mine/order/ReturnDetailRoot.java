/*
 * A success reply carrying a single ReturnDetailBean as its result, which is null until set.
 */
package com.jalrero.hh.bean.mine.order;

import com.jalrero.hh.bean.base.BaseSucessBean;

import java.io.Serializable;

public class ReturnDetailRoot extends BaseSucessBean implements Serializable {


    private ReturnDetailBean result;

    public ReturnDetailBean getResult() {
        return result;
    }

    public void setResult(ReturnDetailBean result) {
        this.result = result;
    }


}
