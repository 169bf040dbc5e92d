package com.jalrero.hh.bean.pro;

import java.io.Serializable;
import java.util.List;

/**
 * A product's specifications as the spec dialog shows them: the specs (colour, size...) with their
 * values, the SKU of the chosen values and its price as numeric text. The same shape answers the
 * question "which SKU has these values".
 */
public class ProductionSpe implements Serializable {
    /**
     * An int here, while ProductionIdByCodeBean hands a product id back as a String.
     */
    private int productId;
    /**
     * Numeric text, not a number; parse it before doing any arithmetic.
     */
    private String price;
    /**
     * The SKU of the currently selected values in specList.
     */
    private Sku sku;
    /**
     * Each spec lists all its values; selected marks the ones that make up sku.
     */
    private List<Spec> specList;

    public int getProductId() {
        return productId;
    }

    public String getPrice() {
        return price;
    }

    public Sku getSku() {
        return sku;
    }

    public List<Spec> getSpecList() {
        return specList;
    }

    /**
     * One spec (e.g. colour) and its values.
     */
    public static class Spec implements Serializable {
        private String specNm;
        private List<SpecValue> specValues;

        public String getSpecNm() {
            return specNm;
        }

        public List<SpecValue> getSpecValues() {
            return specValues;
        }
    }

    /**
     * One value of a spec; selected marks the value of the SKU shown.
     */
    public static class SpecValue implements Serializable {
        private String specValId;
        private String specValNm;
        private boolean selected;

        public String getSpecValId() {
            return specValId;
        }

        public String getSpecValNm() {
            return specValNm;
        }

        public boolean isSelected() {
            return selected;
        }
    }
}
