/*
 * Carries a list of AppClientModuleVo entries as its result on top of BaseSucessBean. The setter
 * keeps the caller's list itself, so later changes to that list show through getResult.
 */
package com.jalrero.hh.bean.home;

import com.jalrero.hh.bean.base.BaseSucessBean;

import java.io.Serializable;
import java.util.List;

public class TypePicBean extends BaseSucessBean implements Serializable  {
    private List<AppClientModuleVo> result;

    public List<AppClientModuleVo> getResult() {
        return result;
    }

    public void setResult(List<AppClientModuleVo> result) {
        this.result = result;
    }
}
