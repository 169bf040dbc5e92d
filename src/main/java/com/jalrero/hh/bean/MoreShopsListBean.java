package com.jalrero.hh.bean;

import com.jalrero.hh.bean.pro.ProductDetail;

import java.util.List;

/**
 * One page of the products a shop list shows, with the total count for paging.
 */
public class MoreShopsListBean {
    /**
     * Counts over all pages; result holds only this page.
     */
    private int totalCount;
    private List<ProductDetail> result;

    public int getTotalCount() {
        return totalCount;
    }

    public List<ProductDetail> getResult() {
        return result;
    }
}
