/*
 * Wraps one CategoryFloorBean as the result payload, alongside the fields inherited from RespBase.
 */
package com.jalrero.hh.bean.classify;

import com.jalrero.hh.bean.base.RespBase;

/**
 *
 * 功能：根vo
 *
 */
public class CategoryFloorBeanRoot extends RespBase {

    private CategoryFloorBean result;

    public CategoryFloorBean getResult() {
        return result;
    }

    public void setResult(CategoryFloorBean result) {
        this.result = result;
    }
}
