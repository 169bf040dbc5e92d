/*
 * Holds one cart item as parsed from the server; setItemSelected is its only setter, so the
 * selection flag is the only field that can change after parsing.
 */
package com.jalrero.hh.bean.cart;

import java.io.Serializable;

/**
 * One item (a SKU and its quantity) in a shop of the cart; itemKey names it in cart requests.
 */
public class ShoppingCartProBean implements Serializable, Cloneable {
    private String itemKey;
    private String skuId;
    private int productId;
    private String productNm;
    private String image;
    private double unitPrice;
    private int quantity;
    private boolean itemSelected;

    public String getItemKey() {
        return itemKey;
    }

    public String getSkuId() {
        return skuId;
    }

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

    public int getQuantity() {
        return quantity;
    }

    public boolean isItemSelected() {
        return itemSelected;
    }

    public void setItemSelected(boolean itemSelected) {
        this.itemSelected = itemSelected;
    }

    /**
     * super.clone copies each field, and all of them are primitives or immutable Strings, so the
     * copy shares nothing mutable and its selection changes apart from this item.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
