package com.jalrero.hh.bean;

import java.io.Serializable;

/**
 * One collected shop: its id, name, logo, follower count and average rating.
 */
public class ShopCollectionBean implements Serializable {
    /**
     * Serializable, so the nested ShopRatingAvgVo must be too, or serializing the outer bean
     * throws.
     */
    private int shopInfId;
    private String shopNm;
    private String logoUrl;
    /**
     * The follower count comes as text, not a number.
     */
    private String attentionShopCount;
    private ShopRatingAvgVo shopRatingAvgVo;

    public int getShopInfId() {
        return shopInfId;
    }

    public String getShopNm() {
        return shopNm;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getAttentionShopCount() {
        return attentionShopCount;
    }

    public ShopRatingAvgVo getShopRatingAvgVo() {
        return shopRatingAvgVo;
    }

    /**
     * The shop's ratings; sellerAverage is numeric text.
     */
    public static class ShopRatingAvgVo implements Serializable {
        /**
         * Parse before comparing or averaging.
         */
        private String sellerAverage;

        public String getSellerAverage() {
            return sellerAverage;
        }
    }
}
