/*
 * Holds one cart line as DBServer stores it: a quantity that addNumber can raise and a check flag
 * fixed at construction. Identity is the shop and sku pair only. A new DataShop for the same pair
 * therefore finds the existing line in a list or hash set, whatever its count or check state.
 */
package com.jalrero.hh.util.sqlite;

/**
 * 未登录时本地购物车中的一件商品：店铺 id、skuId、数量、是否选中（1 选中，0 未选中）。
 * 同一店铺的同一 sku 视为同一件商品（equals 只比较这两项）。
 */
public class DataShop {
    private String shopInfId;
    private String skuId;
    private int number;
    private int checkState;

    /**
     * 数量 1，选中
     */
    public DataShop(String shopInfId, String skuId) {
        // Chains to the four-argument constructor with number 1 and checkState 1.
        this(shopInfId, skuId, 1);
    }

    /**
     * 新加入的商品默认选中
     */
    public DataShop(String shopInfId, String skuId, int num) {
        this(shopInfId, skuId, num, 1);
    }

    public DataShop(String shopInfId, String skuId, int num, int checkState) {
        this.shopInfId = shopInfId;
        this.skuId = skuId;
        this.number = num;
        this.checkState = checkState;
    }

    public String getShopInfId() {
        return shopInfId;
    }

    public String getSkuId() {
        return skuId;
    }

    public int getNumber() {
        return number;
    }

    /**
     * 数量加 num
     */
    public void addNumber(int num) {
        // Example: number 2 and addNumber(3) gives 5. A negative num lowers the count, and nothing
        // here limits it.
        this.number += num;
    }

    public int getCheckState() {
        return checkState;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DataShop)) {
            return false;
        }
        DataShop other = (DataShop) o;
        // Example: (s1, k1, 2, 1) equals (s1, k1, 5, 0); two null skus also count as equal.
        return equalsStr(shopInfId, other.shopInfId) && equalsStr(skuId, other.skuId);
    }

    @Override
    public int hashCode() {
        // Built from the same two fields as equals, with null as 0, so equal lines always share a
        // hash.
        int result = shopInfId == null ? 0 : shopInfId.hashCode();
        return 31 * result + (skuId == null ? 0 : skuId.hashCode());
    }

    private static boolean equalsStr(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
