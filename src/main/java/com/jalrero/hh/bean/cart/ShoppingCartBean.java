package com.jalrero.hh.bean.cart;

import com.jalrero.hh.bean.mine.AddressBean;
import com.jalrero.hh.bean.mine.order.SincePickedUp;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The cart (and the order being filled in): its shops, the counts, the totals, the receiving
 * address and, for self pickup, the pickup point and who picks up.
 */
public class ShoppingCartBean implements Serializable, Cloneable {
    /**
     * Shops, each holding its items; clone copies both levels.
     */
    private List<ShoppingCartShopBean> shoppingCartVos;
    private int allCartNum;
    private int selectCartNum;
    /**
     * Totals come from the server as doubles; this class never recomputes them.
     */
    private double allOrderTotalAmount;
    private double allProductTotalAmount;
    private double freightTotalAmount;
    /**
     * The only cart-level field with a setter besides those on the shops and items.
     */
    private boolean selectAll;
    private AddressBean receiverAddr;
    private SincePickedUp pickedUp;
    private String pickedUpUserName;
    private String pickedUpUserMobile;

    public List<ShoppingCartShopBean> getShoppingCartVos() {
        return shoppingCartVos;
    }

    public int getAllCartNum() {
        return allCartNum;
    }

    public int getSelectCartNum() {
        return selectCartNum;
    }

    public double getAllOrderTotalAmount() {
        return allOrderTotalAmount;
    }

    public double getAllProductTotalAmount() {
        return allProductTotalAmount;
    }

    public double getFreightTotalAmount() {
        return freightTotalAmount;
    }

    public boolean isSelectAll() {
        return selectAll;
    }

    public void setSelectAll(boolean selectAll) {
        this.selectAll = selectAll;
    }

    public AddressBean getReceiverAddr() {
        return receiverAddr;
    }

    public SincePickedUp getPickedUp() {
        return pickedUp;
    }

    public String getPickedUpUserName() {
        return pickedUpUserName;
    }

    public String getPickedUpUserMobile() {
        return pickedUpUserMobile;
    }

    /**
     * The shops and their items are copied too, so selecting in the copy (the cart's edit mode)
     * leaves the original's selection alone.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        // super.clone copies fields shallowly: the totals, the address and the pickup objects stay
        // shared with the original.
        ShoppingCartBean copy = (ShoppingCartBean) super.clone();
        if (shoppingCartVos != null) {
            // A new list, so adding or removing shops in the copy leaves the original's list
            // alone.
            copy.shoppingCartVos = new ArrayList<ShoppingCartShopBean>();
            for (ShoppingCartShopBean shop : shoppingCartVos) {
                // Null entries stay null instead of making the clone fail.
                copy.shoppingCartVos.add(shop == null ? null : (ShoppingCartShopBean) shop.clone());
            }
        }
        return copy;
    }
}
