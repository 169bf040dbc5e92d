package com.jalrero.hh.bean.mine.order;

import java.io.Serializable;

/**
 * What a submitted order gives back: the ids of the orders made from it.
 */
public class OrderSubmitSucessBean implements Serializable {
    /**
     * This is a single String even when several orders are made, and nothing here splits it.
     */
    private String orderIds;

    public String getOrderIds() {
        return orderIds;
    }
}
