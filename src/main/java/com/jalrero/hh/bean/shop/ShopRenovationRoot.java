package com.jalrero.hh.bean.shop;

import java.io.Serializable;

/**
 * A shop's decorated home page: its floors, and how many there are (0 hides the floor area).
 */
public class ShopRenovationRoot implements Serializable {
    /**
     * 0 hides the floor area, so check this before reading result.
     */
    private int totalCount;
    private ShopRenovationListBean result;

    public int getTotalCount() {
        return totalCount;
    }

    public ShopRenovationListBean getResult() {
        return result;
    }
}
