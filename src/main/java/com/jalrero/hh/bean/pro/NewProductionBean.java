package com.jalrero.hh.bean.pro;

import java.io.Serializable;
import java.util.List;

/**
 * One tab of the new-arrivals screen: its title and products.
 */
public class NewProductionBean implements Serializable {
    private String title;
    /**
     * This may be null, so guard it before iterating.
     */
    private List<Production> products;

    public String getTitle() {
        return title;
    }

    public List<Production> getProducts() {
        return products;
    }
}
