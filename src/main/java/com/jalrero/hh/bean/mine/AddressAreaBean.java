/*
 * A success reply whose result is a list of AreaListBean entries. The list is null when it was
 * never set.
 */
package com.jalrero.hh.bean.mine;

import com.jalrero.hh.bean.base.BaseSucessBean;

import java.io.Serializable;
import java.util.List;

public class AddressAreaBean extends BaseSucessBean implements Serializable {

    private List<AreaListBean> result;

    public List<AreaListBean> getResult() {
        return result;
    }

    public void setResult(List<AreaListBean> result) {
        this.result = result;
    }


}
