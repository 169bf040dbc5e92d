package com.jalrero.hh.bean.mine;

import com.jalrero.hh.bean.ShopCollectionBean;
import com.jalrero.hh.bean.base.BaseSucessBean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the collected shops, with the total count for paging.
 */
public class ShopCollectionRootBean extends BaseSucessBean implements Serializable {
    private int totalCount;
    /**
     * The entries are ShopCollectionBean from com.jalrero.hh.bean, which is serialized with this
     * page, so it must be Serializable too.
     */
    private List<ShopCollectionBean> result;

    public int getTotalCount() {
        return totalCount;
    }

    public List<ShopCollectionBean> getResult() {
        return result;
    }
}
