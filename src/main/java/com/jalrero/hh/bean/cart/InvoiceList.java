package com.jalrero.hh.bean.cart;

import com.jalrero.hh.bean.base.BaseSucessBean;

import java.io.Serializable;
import java.util.List;

/**
 * The invoice contents the user can choose from; result may be null when none are sent.
 */
public class InvoiceList extends BaseSucessBean implements Serializable {
    /**
     * Check for null before iterating.
     */
    private List<InvoiceBean> result;

    public List<InvoiceBean> getResult() {
        return result;
    }
}
