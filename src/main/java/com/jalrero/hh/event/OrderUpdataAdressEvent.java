/*
 * Serializable event holding a chosen AddressBean and an optional zone id. The one-argument
 * constructor leaves zoneId null, so receivers must handle a missing zone. Both fields can be
 * replaced through setters.
 */
package com.jalrero.hh.event;

import com.jalrero.hh.bean.mine.AddressBean;

import java.io.Serializable;

public class OrderUpdataAdressEvent implements Serializable {

    /**
     * Serialising the event works only if AddressBean is itself Serializable.
     */
    private AddressBean addressBean;
    private String zoneId;

    public OrderUpdataAdressEvent(AddressBean addressBean) {
        this.addressBean = addressBean;
    }

    public OrderUpdataAdressEvent(AddressBean addressBean, String zoneId) {
        this.addressBean = addressBean;
        this.zoneId = zoneId;
    }
    public AddressBean getAddressBean() {
        return addressBean;
    }

    public void setAddressBean(AddressBean addressBean) {
        this.addressBean = addressBean;
    }

    public String getZoneId() {
        return zoneId;
    }

    public void setZoneId(String zoneId) {
        this.zoneId = zoneId;
    }
}
