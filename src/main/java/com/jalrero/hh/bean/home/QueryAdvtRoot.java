/*
 * Wraps a list of QueryAdvt items as the result field of a BaseSucessBean subclass. The list is
 * stored and returned as the same reference, and it is null until set.
 */
package com.jalrero.hh.bean.home;

import com.jalrero.hh.bean.base.BaseSucessBean;

import java.io.Serializable;
import java.util.List;

public class QueryAdvtRoot extends BaseSucessBean implements Serializable {
    private List<QueryAdvt> result;

    public List<QueryAdvt> getResult() {
        return result;
    }

    public void setResult(List<QueryAdvt> result) {
        this.result = result;
    }
}
