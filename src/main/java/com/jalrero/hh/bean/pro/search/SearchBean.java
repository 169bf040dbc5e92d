package com.jalrero.hh.bean.pro.search;

import com.jalrero.hh.bean.base.BaseSucessBean;

import java.util.List;

/**
 * The search words suggested for what the user is typing.
 */
public class SearchBean extends BaseSucessBean {
    /**
     * One entry per suggested word; see SearchResult.
     */
    private List<SearchResult> result;

    public List<SearchResult> getResult() {
        return result;
    }
}
