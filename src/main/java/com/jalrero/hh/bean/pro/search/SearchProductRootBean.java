package com.jalrero.hh.bean.pro.search;

import com.jalrero.hh.bean.base.BaseSucessBean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One page of products found, with the total count for paging.
 */
public class SearchProductRootBean extends BaseSucessBean implements Serializable {
    /**
     * Count over all pages, not the size of result; compare the two to tell whether more pages
     * remain.
     */
    private int totalCount;
    private ArrayList<SearchProductBean> result;

    public int getTotalCount() {
        return totalCount;
    }

    public ArrayList<SearchProductBean> getResult() {
        return result;
    }
}
