/*
 * Extends BaseSucessBean with a single VersionBean result that is stored and returned as the same
 * reference, and is null until setResult is called.
 */
package com.jalrero.hh.bean.home;

import com.jalrero.hh.bean.base.BaseSucessBean;

import java.io.Serializable;

public class VersionBeanRoot extends BaseSucessBean implements Serializable {
    private VersionBean result;

    public VersionBean getResult() {
        return result;
    }

    public void setResult(VersionBean result) {
        this.result = result;
    }
}
