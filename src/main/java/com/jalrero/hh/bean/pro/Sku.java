package com.jalrero.hh.bean.pro;

import java.io.Serializable;

/**
 * One SKU of a product: its id, spec name, stock (currentNum) and market price.
 */
public class Sku implements Serializable {
    private int skuId;
    private String specNm;
    /**
     * Stock count of this SKU.
     */
    private int currentNum;
    /**
     * A double, so it carries binary rounding; format it before display.
     */
    private double marketPrice;

    public int getSkuId() {
        return skuId;
    }

    public String getSpecNm() {
        return specNm;
    }

    public int getCurrentNum() {
        return currentNum;
    }

    public double getMarketPrice() {
        return marketPrice;
    }
}
