package com.jalrero.hh.bean.mine;

import com.jalrero.hh.bean.base.BaseSucessBean;

import java.io.Serializable;
import java.util.List;

/**
 * The categories of the collected products, and count, the number of collected products in all.
 */
public class CollectionClassiftRoot extends BaseSucessBean implements Serializable {
    /**
     * This counts products, not categories, so it is not result.size(). It reads 0 when unset.
     */
    private int count;
    private List<CollectionClassiftBean> result;

    public int getCount() {
        return count;
    }

    public List<CollectionClassiftBean> getResult() {
        return result;
    }
}
