package com.jalrero.hh.bean.mine.order;

import com.jalrero.hh.bean.base.BaseSucessBean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of return / after-sale requests, with the total count for paging.
 */
public class ExPupOrderPage extends BaseSucessBean implements Serializable {
    /**
     * This is the total over all pages, not the size of result. An unset count reads 0.
     */
    private int totalCount;
    private List<ExPupOrderPageItem> result;

    public int getTotalCount() {
        return totalCount;
    }

    public List<ExPupOrderPageItem> getResult() {
        return result;
    }
}
