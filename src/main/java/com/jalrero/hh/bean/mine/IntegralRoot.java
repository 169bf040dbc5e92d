package com.jalrero.hh.bean.mine;

import com.jalrero.hh.bean.base.BaseSucessBean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the user's points history, with the total count for paging.
 */
public class IntegralRoot extends BaseSucessBean implements Serializable {
    /**
     * This is the count over all pages, not this page's size. More entries remain while fewer than
     * this are loaded.
     */
    private int totalCount;
    private List<IntegralBean> result;

    public int getTotalCount() {
        return totalCount;
    }

    public List<IntegralBean> getResult() {
        return result;
    }
}
