package com.jalrero.hh.bean.mine;

import com.jalrero.hh.bean.base.BaseSucessBean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the collected products, with the total count for paging.
 */
public class ProductCollectionRootBean extends BaseSucessBean implements Serializable {
    /**
     * This is the count over all pages, not this page's size. An unset count reads 0.
     */
    private int totalCount;
    private List<ProductCollectionBean> result;

    public int getTotalCount() {
        return totalCount;
    }

    public List<ProductCollectionBean> getResult() {
        return result;
    }
}
