/*
 * Serializable invoice-content option: an int id, a name, two String flags and a boolean isBefore,
 * each with its own getter and setter.
 */
package com.jalrero.hh.bean.cart;

import java.io.Serializable;

/**
 * "invoiceContId": "20"
 * "isEnable": "0101",
 * "contName": "其他",
 * "isSelected": "1",
 */
public class InvoiceBean implements Serializable {

    /**
     * 是否能更改默认发票状态
     */
    private boolean isBefore;

    /**
     * By JavaBeans naming these accessors expose a property called "before", not "isBefore", which
     * matters to any tool that maps by accessor name.
     */
    public boolean isBefore() {
        return isBefore;
    }

    public void setBefore(boolean before) {
        isBefore = before;
    }

    public int getInvoiceContId() {
        return invoiceContId;
    }

    public void setInvoiceContId(int invoiceContId) {
        this.invoiceContId = invoiceContId;
    }

    /**
     * Flag kept as a String, e.g. "0101", so test it with equals.
     */
    public String getIsEnable() {
        return isEnable;
    }

    public void setIsEnable(String isEnable) {
        this.isEnable = isEnable;
    }

    public String getContName() {
        return contName;
    }

    public void setContName(String contName) {
        this.contName = contName;
    }

    public String getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(String isSelected) {
        this.isSelected = isSelected;
    }

    private int invoiceContId;
    private String isEnable;
    private String contName;
    private String isSelected;
}
