package com.jalrero.hh.bean.mine.order;

import com.jalrero.hh.bean.base.BaseSucessBean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the user's orders, with the total count for paging.
 */
public class OrderListBeanRoot extends BaseSucessBean implements Serializable {
    /**
     * This is the count over all pages, not this page's size. More remain while fewer orders than
     * this are loaded.
     */
    private int totalCount;
    private List<OrderListBean> result;

    public int getTotalCount() {
        return totalCount;
    }

    public List<OrderListBean> getResult() {
        return result;
    }
}
