package com.jalrero.hh.bean.shop;

import java.io.Serializable;
import java.util.List;

/**
 * One group of a shop's products or dynamics: its title, its date, the kind of dynamic ("上新"
 * for new arrivals) and its products.
 */
public class ShopNewProductResult implements Serializable {
    private String title;
    /**
     * The date is kept as text and shown as received.
     */
    private String dateTime;
    /**
     * Compared against "上新" to tell new-arrival groups from other dynamics.
     */
    private String dynamicType;
    private List<ShopNewProductResultItem> list;

    public String getTitle() {
        return title;
    }

    public String getDateTime() {
        return dateTime;
    }

    public String getDynamicType() {
        return dynamicType;
    }

    public List<ShopNewProductResultItem> getList() {
        return list;
    }
}
