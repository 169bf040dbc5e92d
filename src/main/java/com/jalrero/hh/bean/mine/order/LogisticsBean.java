package com.jalrero.hh.bean.mine.order;

import java.io.Serializable;

/**
 * Where an order was shipped with: the logistics company and the waybill number.
 */
public class LogisticsBean implements Serializable {
    private String logisticsCompany;
    /**
     * The waybill number is kept as text, so leading zeros and letters stay as given.
     */
    private String logisticsNum;

    public String getLogisticsCompany() {
        return logisticsCompany;
    }

    public String getLogisticsNum() {
        return logisticsNum;
    }
}
