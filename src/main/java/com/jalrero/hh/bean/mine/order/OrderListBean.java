package com.jalrero.hh.bean.mine.order;

import java.io.Serializable;
import java.util.List;

/**
 * One order of the order list: its id, state, shop, amount and items.
 */
public class OrderListBean implements Serializable {
    private String orderId;
    /**
     * The state is text compared as a string, so null matches no state.
     */
    private String orderStat;
    private String shopNm;
    /**
     * This is a double that reads 0.0 when unset.
     */
    private double orderTotalAmount;
    private List<AppOrderItemVo> orderItemList;

    public String getOrderId() {
        return orderId;
    }

    public String getOrderStat() {
        return orderStat;
    }

    public String getShopNm() {
        return shopNm;
    }

    public double getOrderTotalAmount() {
        return orderTotalAmount;
    }

    public List<AppOrderItemVo> getOrderItemList() {
        return orderItemList;
    }

    /**
     * One item of an order: the product and SKU, how many at what price, whether it is a gift
     * (present) and still on sale ("Y"), and the comment given on it (commentCont, gradeLevel).
     * mContent and mRating hold the comment being written on the evaluation screen.
     */
    public static class AppOrderItemVo implements Serializable {
        /**
         * The class is static nested, so items serialize without an OrderListBean. OrderDetailBean
         * reuses it as well.
         */
        private String orderItemId;
        private String productId;
        private String skuId;
        private String productNm;
        private String image;
        private String spec;
        private int quantity;
        private double unitPrice;
        /**
         * This is a primitive boolean, so when unset it reads false and the item counts as not a
         * gift.
         */
        private boolean present;
        /**
         * This is a text flag beside a real boolean. "Y".equals(isOnSale) reads null as not on
         * sale.
         */
        private String isOnSale;
        private String commentCont;
        /**
         * This is text, unlike mRating and ProductComment's gradeLevel, which are ints. Parse it
         * before comparing ratings.
         */
        private String gradeLevel;
        /**
         * mContent and mRating are the only fields with setters. They hold the draft, kept apart
         * from the stored commentCont and gradeLevel.
         */
        private String mContent;
        /**
         * This is an int, so a rating not yet chosen reads 0.
         */
        private int mRating;

        public String getOrderItemId() {
            return orderItemId;
        }

        public String getProductId() {
            return productId;
        }

        public String getSkuId() {
            return skuId;
        }

        public String getProductNm() {
            return productNm;
        }

        public String getImage() {
            return image;
        }

        public String getSpec() {
            return spec;
        }

        public int getQuantity() {
            return quantity;
        }

        public double getUnitPrice() {
            return unitPrice;
        }

        public boolean isPresent() {
            return present;
        }

        public String getIsOnSale() {
            return isOnSale;
        }

        public String getCommentCont() {
            return commentCont;
        }

        public String getGradeLevel() {
            return gradeLevel;
        }

        public String getmContent() {
            return mContent;
        }

        public void setmContent(String mContent) {
            this.mContent = mContent;
        }

        public int getmRating() {
            return mRating;
        }

        public void setmRating(int mRating) {
            this.mRating = mRating;
        }
    }
}
