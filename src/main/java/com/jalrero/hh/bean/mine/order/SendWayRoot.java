/*
 * A success reply whose result lists SendWayBean entries. The getter returns the stored list
 * itself, which is null if never set.
 */
package com.jalrero.hh.bean.mine.order;

import com.jalrero.hh.bean.base.BaseSucessBean;

import java.io.Serializable;
import java.util.List;

/**
 * 配送方式数据
 */
public class SendWayRoot extends BaseSucessBean implements Serializable {

    private List<SendWayBean> result;

    public List<SendWayBean> getResult() {
        return result;
    }

    public void setResult(List<SendWayBean> result) {
        this.result = result;
    }


}
