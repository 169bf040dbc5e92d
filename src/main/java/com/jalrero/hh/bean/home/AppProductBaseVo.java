/*
 * Carries the product of a home module object; id and name can be set, while the SKU list can only
 * be read.
 */
package com.jalrero.hh.bean.home;

import com.jalrero.hh.bean.pro.Sku;

import java.io.Serializable;
import java.util.List;

/**
 * The product a home module object points at: id, name and its SKUs.
 */
public class AppProductBaseVo implements Serializable {
    /**
     * Held as text here, unlike the int product ids in the cart beans.
     */
    private String productId;
    private String productNm;
    private List<Sku> skuList;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductNm() {
        return productNm;
    }

    public void setProductNm(String productNm) {
        this.productNm = productNm;
    }

    /**
     * Returns the held list itself, not a copy.
     */
    public List<Sku> getSkuList() {
        return skuList;
    }
}
