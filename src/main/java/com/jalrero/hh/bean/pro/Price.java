package com.jalrero.hh.bean.pro;

import java.io.Serializable;

/**
 * A product's current price, as numeric text.
 */
public class Price implements Serializable {
    /**
     * This is numeric text, not a number. Parse it before any arithmetic, and allow for null.
     */
    private String unitPrice;

    public String getUnitPrice() {
        return unitPrice;
    }
}
