package com.jalrero.hh.bean.mine;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the user's complaints and suggestions; status 200 means the page is valid.
 */
public class SuggestListResp implements Serializable {
    /**
     * The status is compared with 200. An unset status reads 0, so a page without one is not
     * valid.
     */
    private int status;
    private SuggestList result;

    public int getStatus() {
        return status;
    }

    public SuggestList getResult() {
        return result;
    }

    /**
     * The page: its entries and the total count for paging.
     */
    public static class SuggestList implements Serializable {
        /**
         * The class is static nested, so it serializes without an outer SuggestListResp.
         * totalCount covers all pages.
         */
        private int totalCount;
        private List<SuggestBean> result;

        public int getTotalCount() {
            return totalCount;
        }

        public List<SuggestBean> getResult() {
            return result;
        }
    }
}
