package com.jalrero.hh.bean.pro;

import com.jalrero.hh.bean.base.BaseSucessBean;

/**
 * Answer to looking a product up by its barcode (plu code): result is the product id.
 */
public class ProductionIdByCodeBean extends BaseSucessBean {
    /**
     * The product id as text, not a number; there is no setter here.
     */
    private String result;

    public String getResult() {
        return result;
    }
}
