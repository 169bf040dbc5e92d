package com.jalrero.hh.bean.cart;

import com.jalrero.hh.bean.base.BaseSucessBean;

/**
 * Answer to changing an order's receiving address: the zone of the new address.
 */
public class OrderUpdataAddress extends BaseSucessBean {
    /**
     * The new address's zone, as text; the success flag comes from BaseSucessBean.
     */
    private String zoneId;

    public String getZoneId() {
        return zoneId;
    }
}
