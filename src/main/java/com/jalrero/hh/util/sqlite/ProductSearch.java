/*
 * Wraps one search-history term whose equality and hash depend only on productname, so sets and
 * maps keep one entry per exact text.
 */
package com.jalrero.hh.util.sqlite;

/**
 * 一条搜索历史。同名的记录视为相同（equals/hashCode 只比较 productname），搜索页据此去重。
 */
public class ProductSearch {
    private String productname;

    public String getProductname() {
        return productname;
    }

    public void setProductname(String productname) {
        this.productname = productname;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ProductSearch)) {
            return false;
        }
        String other = ((ProductSearch) o).productname;
        // A null name equals only another null name, and the match is exact, so "Apple" and "apple
        // " count as different terms.
        return productname == null ? other == null : productname.equals(other);
    }

    @Override
    public int hashCode() {
        // Null maps to 0 and any other name to String.hashCode, so equal records always share a
        // hash, as HashSet requires.
        return productname == null ? 0 : productname.hashCode();
    }
}
