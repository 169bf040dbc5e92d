/*
 * Carries one shop's details as private fields with getters and no setters. Most counts and two of
 * the ratings are kept as Strings, while the dynamic count is an int and productDescrSame a
 * double. Callers must parse the String values before doing arithmetic or comparing them as
 * numbers. Any field left unfilled reads as null, false or 0 by the usual Java defaults.
 */
package com.jalrero.hh.bean.shop;

import java.io.Serializable;

/**
 * A shop: its name, logo and contacts (tel, csadInf the customer-service QQ), company facts, its
 * counts of products, new products, promotion products and dynamics, how many people follow it
 * and whether the user does (shopCollect), its ratings, and its categories (appCategory).
 */
public class ShopInfoBean implements Serializable {
    /**
     * Kept as a String, unlike the int shopInfId of ShopBean, so matching the two needs a
     * conversion on one side.
     */
    private String shopInfId;
    private String shopNm;
    private String logoUrl;
    private String tel;
    private String csadInf;
    private String shopAddr;
    private String companyNm;
    private String companyCreateDateStr;
    private String businessScopeDesc;
    private String attentionShopCount;
    /**
     * true when the user follows the shop; it is read through isShopCollect, not a get method.
     */
    private boolean shopCollect;
    private String productCount;
    private String newProductCount;
    private String promotionProductCount;
    /**
     * This is the only count held as an int; the other counts in this bean are Strings.
     */
    private int shopDynamicCount;
    private String sellerServiceAttitude;
    private String sellerSendOutSpeed;
    /**
     * Unlike the two ratings just before it, this rating is a double.
     */
    private double productDescrSame;
    /**
     * An array, not a List. getAppCategory hands out this same array, so writing into the returned
     * array changes the bean. It stays null until filled.
     */
    private AppCategory[] appCategory;

    public String getShopInfId() {
        return shopInfId;
    }

    public String getShopNm() {
        return shopNm;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getTel() {
        return tel;
    }

    public String getCsadInf() {
        return csadInf;
    }

    public String getShopAddr() {
        return shopAddr;
    }

    public String getCompanyNm() {
        return companyNm;
    }

    public String getCompanyCreateDateStr() {
        return companyCreateDateStr;
    }

    public String getBusinessScopeDesc() {
        return businessScopeDesc;
    }

    public String getAttentionShopCount() {
        return attentionShopCount;
    }

    public boolean isShopCollect() {
        return shopCollect;
    }

    public String getProductCount() {
        return productCount;
    }

    public String getNewProductCount() {
        return newProductCount;
    }

    public String getPromotionProductCount() {
        return promotionProductCount;
    }

    public int getShopDynamicCount() {
        return shopDynamicCount;
    }

    public String getSellerServiceAttitude() {
        return sellerServiceAttitude;
    }

    public String getSellerSendOutSpeed() {
        return sellerSendOutSpeed;
    }

    public double getProductDescrSame() {
        return productDescrSame;
    }

    public AppCategory[] getAppCategory() {
        return appCategory;
    }
}
