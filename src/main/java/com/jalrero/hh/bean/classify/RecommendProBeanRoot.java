/*
 * Wraps one RecommendProBean, a page of recommended products, as result on top of RespBase's
 * fields.
 */
package com.jalrero.hh.bean.classify;

import com.jalrero.hh.bean.base.RespBase;

/**
 *
 * 功能：推荐商品根vo
 *
 */
public class RecommendProBeanRoot extends RespBase {

    private RecommendProBean result;

    public RecommendProBean getResult() {
        return result;
    }

    public void setResult(RecommendProBean result) {
        this.result = result;
    }
}
