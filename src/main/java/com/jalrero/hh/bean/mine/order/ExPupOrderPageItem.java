package com.jalrero.hh.bean.mine.order;

import java.io.Serializable;

/**
 * One return / after-sale request: id opens its details, exchangeOrderId names it when the
 * user's shipment back is entered.
 */
public class ExPupOrderPageItem implements Serializable {
    private String id;
    /**
     * This is separate from id: the details use id, and the shipment back uses this one. Don't
     * swap them.
     */
    private String exchangeOrderId;

    public String getId() {
        return id;
    }

    public String getExchangeOrderId() {
        return exchangeOrderId;
    }
}
