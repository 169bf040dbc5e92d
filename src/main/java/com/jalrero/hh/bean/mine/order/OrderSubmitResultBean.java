/*
 * A success reply carrying an OrderSubmitSucessBean as its result, which is null until set. Unlike
 * its sibling wrappers, this class is not Serializable.
 */
package com.jalrero.hh.bean.mine.order;

import com.jalrero.hh.bean.base.BaseSucessBean;

public class OrderSubmitResultBean extends BaseSucessBean {


    private OrderSubmitSucessBean result;

    public OrderSubmitSucessBean getResult() {
        return result;
    }

    public void setResult(OrderSubmitSucessBean result) {
        this.result = result;
    }


}
