package com.jalrero.hh.bean.pro.search;

import java.io.Serializable;

/**
 * The shop a product found by a search belongs to.
 */
public class ShopBean implements Serializable {
    /**
     * An int here, while ShopInfoBean keeps shopInfId as a String.
     */
    private int shopInfId;

    public int getShopInfId() {
        return shopInfId;
    }
}
