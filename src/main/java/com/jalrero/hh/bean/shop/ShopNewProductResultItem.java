package com.jalrero.hh.bean.shop;

import java.io.Serializable;

/**
 * One product of a shop's product group: its id, picture, name and price.
 */
public class ShopNewProductResultItem implements Serializable {
    private int productId;
    private String image;
    private String productNm;
    /**
     * A double, so format it before display; same fields as ListByRuleTypeResult.
     */
    private double unitPrice;

    public int getProductId() {
        return productId;
    }

    public String getImage() {
        return image;
    }

    public String getProductNm() {
        return productNm;
    }

    public double getUnitPrice() {
        return unitPrice;
    }
}
