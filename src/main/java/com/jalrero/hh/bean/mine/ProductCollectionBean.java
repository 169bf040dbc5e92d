package com.jalrero.hh.bean.mine;

import com.jalrero.hh.bean.pro.Sku;
import com.jalrero.hh.bean.shop.ShopInfoBean;

import java.io.Serializable;

/**
 * One collected product: what its row shows, its shop and SKU, and the price-drop notice the user
 * set on it (isNoticed "0" means none; expectingSalePrice is the wished price). selected is the
 * list's edit-mode choice.
 */
public class ProductCollectionBean implements Serializable {
    private int productId;
    private String productNm;
    private String image;
    private String sellingPoint;
    private double unitPrice;
    /**
     * This is a double and reads 0.0 when unset, so an unset price can't be told apart from a
     * wished price of zero.
     */
    private double expectingSalePrice;
    /**
     * This is a text flag. Any value other than "0", null included, fails "0".equals(isNoticed).
     */
    private String isNoticed;
    private ShopInfoBean shop;
    private Sku sku;
    /**
     * This is not product data but the edit-mode choice, and it is the only field with a setter.
     */
    private boolean selected;

    public int getProductId() {
        return productId;
    }

    public String getProductNm() {
        return productNm;
    }

    public String getImage() {
        return image;
    }

    public String getSellingPoint() {
        return sellingPoint;
    }

    public double getUnitPrice() {
        return unitPrice;
    }

    public double getExpectingSalePrice() {
        return expectingSalePrice;
    }

    public String getIsNoticed() {
        return isNoticed;
    }

    public ShopInfoBean getShop() {
        return shop;
    }

    public Sku getSku() {
        return sku;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
