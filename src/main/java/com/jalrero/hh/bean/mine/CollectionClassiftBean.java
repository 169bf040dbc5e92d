/*
 * Holds one category entry for the collection filter grid. Only selected can change after
 * construction, through setSelected.
 */
package com.jalrero.hh.bean.mine;

import java.io.Serializable;

/**
 * One category of the collected products, with how many collected products it holds; selected is
 * the grid's choice.
 */
public class CollectionClassiftBean implements Serializable {
    private String categoryId;
    private String categoryNm;
    private int countProduct;
    private boolean selected;

    /**
     * Takes all four values at once and checks none of them, so null ids or names pass through.
     */
    public CollectionClassiftBean(String categoryId, String categoryNm, int countProduct, boolean selected) {
        this.categoryId = categoryId;
        this.categoryNm = categoryNm;
        this.countProduct = countProduct;
        this.selected = selected;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryNm() {
        return categoryNm;
    }

    public int getCountProduct() {
        return countProduct;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Changes this object in place, so any list holding it sees the new state at once.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
