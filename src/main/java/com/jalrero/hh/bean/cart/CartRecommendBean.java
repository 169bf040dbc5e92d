package com.jalrero.hh.bean.cart;

import java.io.Serializable;

/**
 * One recommended product: what its grid cell shows and the id its detail page opens with.
 */
public class CartRecommendBean implements Serializable {
    /**
     * An int here; it becomes a String for the ProductId extra.
     */
    private int productId;
    private String productNm;
    private String image;
    private double unitPrice;

    public int getProductId() {
        return productId;
    }

    public String getProductNm() {
        return productNm;
    }

    public String getImage() {
        return image;
    }

    public double getUnitPrice() {
        return unitPrice;
    }
}
