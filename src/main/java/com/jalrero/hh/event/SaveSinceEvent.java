/*
 * Serializable event carrying a SaveSinceRoot together with a pay string, a position and an int
 * shop id. All of them are set by the constructor and can be replaced through setters.
 */
package com.jalrero.hh.event;

import com.jalrero.hh.bean.mine.order.SaveSinceRoot;

import java.io.Serializable;

public class SaveSinceEvent implements Serializable {
    /**
     * Serialising the event needs SaveSinceRoot to be Serializable as well.
     */
    private SaveSinceRoot saveSinceRoot;
    private String pay;
    private int position;
    /**
     * Int here, while PayAndSendEvent keeps its shop id as a String, so moving a value between
     * them needs a conversion.
     */
    private int shopId;

    public SaveSinceEvent(SaveSinceRoot saveSinceRoot, String pay, int position, int shopId) {
        this.saveSinceRoot = saveSinceRoot;
        this.pay = pay;
        this.position = position;
        this.shopId = shopId;
    }

    public int getShopId() {
        return shopId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public String getPay() {
        return pay;
    }

    public void setPay(String pay) {
        this.pay = pay;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }


    public SaveSinceRoot getSaveSinceRoot() {
        return saveSinceRoot;
    }

    public void setSaveSinceRoot(SaveSinceRoot saveSinceRoot) {
        this.saveSinceRoot = saveSinceRoot;
    }
}
