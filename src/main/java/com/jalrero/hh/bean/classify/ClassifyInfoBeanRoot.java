/*
 * Carries a list of ClassifyInfoBean modules as result, beside the RespBase fields; result stays
 * null until setResult runs.
 */
package com.jalrero.hh.bean.classify;

import com.jalrero.hh.bean.base.RespBase;

import java.util.List;

public class ClassifyInfoBeanRoot extends RespBase {
    private List<ClassifyInfoBean> result;

    public List<ClassifyInfoBean> getResult() {
        return result;
    }

    public void setResult(List<ClassifyInfoBean> result) {
        this.result = result;
    }
}
