/*
 * Holds one product's detail data, read-only except for the SKU, which setSku replaces. The shop
 * counts sit beside the shop object rather than inside it.
 */
package com.jalrero.hh.bean.pro;

import com.jalrero.hh.bean.shop.ShopInfoBean;

import java.io.Serializable;
import java.util.List;

/**
 * A product as its detail page (and the product tiles) show it: name, pictures, prices, the SKU
 * shown, whether it is on sale ("N" when not) and collected ("Y"), its promotions, its comment
 * counts, and its shop with that shop's counts and ratings.
 */
public class ProductDetail implements Serializable {
    private int productId;
    private String productNm;
    private String sellingPoint;
    private String image;
    private List<String> imageList;
    private double unitPrice;
    private double marketPrice;
    /**
     * The only field with a setter, so code can swap the SKU on an existing instance, and every
     * holder of that instance sees the change.
     */
    private Sku sku;
    /**
     * Compare these flag strings with equals. A missing value stays null, so put the literal
     * first, as in "N".equals(isOnSale).
     */
    private String isOnSale;
    private String isCollected;
    private List<PromotionBean> appProductBusinessRule;
    /**
     * These counts are ints that default to 0 when absent. A rate computed as
     * goodCommentTotalCount / commentTotalCount must guard against zero, and int division gives 0
     * for 3 / 4, so cast to double first.
     */
    private int commentTotalCount;
    private int goodCommentTotalCount;
    private ShopInfoBean shop;
    private int shopInfProxySize;
    private int attentionShopCount;
    private int productCount;
    private int shopDynamic;

    public int getProductId() {
        return productId;
    }

    public String getProductNm() {
        return productNm;
    }

    public String getSellingPoint() {
        return sellingPoint;
    }

    public String getImage() {
        return image;
    }

    /**
     * Returns the held list, not a copy, and null when absent.
     */
    public List<String> getImageList() {
        return imageList;
    }

    public double getUnitPrice() {
        return unitPrice;
    }

    public double getMarketPrice() {
        return marketPrice;
    }

    public Sku getSku() {
        return sku;
    }

    public void setSku(Sku sku) {
        this.sku = sku;
    }

    public String getIsOnSale() {
        return isOnSale;
    }

    public String getIsCollected() {
        return isCollected;
    }

    public List<PromotionBean> getAppProductBusinessRule() {
        return appProductBusinessRule;
    }

    public int getCommentTotalCount() {
        return commentTotalCount;
    }

    public int getGoodCommentTotalCount() {
        return goodCommentTotalCount;
    }

    public ShopInfoBean getShop() {
        return shop;
    }

    public int getShopInfProxySize() {
        return shopInfProxySize;
    }

    public int getAttentionShopCount() {
        return attentionShopCount;
    }

    public int getProductCount() {
        return productCount;
    }

    public int getShopDynamic() {
        return shopDynamic;
    }
}
