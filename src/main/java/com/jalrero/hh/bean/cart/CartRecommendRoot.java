package com.jalrero.hh.bean.cart;

import com.jalrero.hh.bean.base.BaseSucessBean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of recommended products (cart, home and mine screens).
 */
public class CartRecommendRoot extends BaseSucessBean implements Serializable {
    /**
     * The page wraps the list, so the products are getResult().getResult().
     */
    private RecommendPage result;

    public RecommendPage getResult() {
        return result;
    }

    /**
     * The page: its products, the total over all pages and whether another page follows.
     */
    public static class RecommendPage implements Serializable {
        private int totalCount;
        /**
         * Decides whether another page is loaded. totalCount counts all pages, not this one.
         */
        private boolean hasNextPage;
        private List<CartRecommendBean> result;

        public int getTotalCount() {
            return totalCount;
        }

        public boolean isHasNextPage() {
            return hasNextPage;
        }

        public List<CartRecommendBean> getResult() {
            return result;
        }
    }
}
