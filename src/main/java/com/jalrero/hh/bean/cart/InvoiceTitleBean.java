package com.jalrero.hh.bean.cart;

import java.io.Serializable;

/**
 * One invoice title the user saved before.
 */
public class InvoiceTitleBean implements Serializable {
    /**
     * The id is kept as text; title is the text the user picked.
     */
    private String invoiceTitleId;
    private String title;

    public String getInvoiceTitleId() {
        return invoiceTitleId;
    }

    public String getTitle() {
        return title;
    }
}
