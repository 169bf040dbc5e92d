package com.jalrero.hh.bean.saleman;

import com.jalrero.hh.bean.base.BaseSucessBean;

import java.io.Serializable;
import java.util.List;

/**
 * The goods kinds (shop categories) of the salesman's shop.
 */
public class SaleManGoodsKindsBean extends BaseSucessBean implements Serializable {
    /**
     * The kinds in the order received; the one with selected set is the kind shown.
     */
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * One kind: the shop category id the goods list is asked for, its name, and whether it is the
     * kind shown.
     */
    public static class ResultBean implements Serializable {
        /**
         * The shop category id to send when asking for this kind's goods.
         */
        private int id;
        private String sysTreeNodeNm;
        /**
         * The only field with a setter, so the kind shown can change after loading.
         */
        private boolean selected;

        public int getId() {
            return id;
        }

        public String getSysTreeNodeNm() {
            return sysTreeNodeNm;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
