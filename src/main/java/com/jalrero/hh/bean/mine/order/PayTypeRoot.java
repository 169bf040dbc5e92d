/*
 * A success reply whose result lists PayTypeBean entries. The getter returns the stored list
 * itself, which is null if never set.
 */
package com.jalrero.hh.bean.mine.order;

import com.jalrero.hh.bean.base.BaseSucessBean;

import java.io.Serializable;
import java.util.List;

public class PayTypeRoot extends BaseSucessBean implements Serializable {

    private List<PayTypeBean> result;

    public List<PayTypeBean> getResult() {
        return result;
    }

    public void setResult(List<PayTypeBean> result) {
        this.result = result;
    }


}
