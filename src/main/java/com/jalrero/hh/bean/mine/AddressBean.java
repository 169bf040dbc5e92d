package com.jalrero.hh.bean.mine;

import java.io.Serializable;

/**
 * One receiving address: receiver name and mobile, the zone it lies in and the path of zone names
 * ("province-city-district"), the street part, and whether it is the default ("Y").
 */
public class AddressBean implements Serializable {
    /**
     * The id is an int, so an unset id reads 0 rather than null.
     */
    private int receiveAddrId;
    private String name;
    private String mobile;
    /**
     * zoneId is an int here but a String in AreaListBean, so convert it when matching the two.
     */
    private int zoneId;
    private String addressPath;
    private String addr;
    /**
     * This is a text flag. "Y".equals(isDefault) treats null as not default.
     */
    private String isDefault;

    public int getReceiveAddrId() {
        return receiveAddrId;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public int getZoneId() {
        return zoneId;
    }

    public String getAddressPath() {
        return addressPath;
    }

    public String getAddr() {
        return addr;
    }

    public String getIsDefault() {
        return isDefault;
    }
}
