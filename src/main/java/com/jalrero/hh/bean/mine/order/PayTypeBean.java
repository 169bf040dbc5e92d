/*
 * Pairs one accepted pay way with the grid's selection state, which, unlike the name and code, has
 * setters.
 */
package com.jalrero.hh.bean.mine.order;

import java.io.Serializable;

/**
 * One pay way a shop accepts; check and checkable are the pay grid's state.
 */
public class PayTypeBean implements Serializable {
    private String payWayName;
    private String payWayTypeCode;
    private boolean check;
    /**
     * Starts true, so every pay way can be chosen until setCheckable(false) turns it off; check
     * starts false.
     */
    private boolean checkable = true;

    public String getPayWayName() {
        return payWayName;
    }

    public String getPayWayTypeCode() {
        return payWayTypeCode;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public boolean isCheckable() {
        return checkable;
    }

    public void setCheckable(boolean checkable) {
        this.checkable = checkable;
    }
}
