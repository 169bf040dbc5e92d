package com.jalrero.hh.bean.mine;

import java.io.Serializable;

/**
 * One zone (province, city or district) an address can be placed in.
 */
public class AreaListBean implements Serializable {
    private String zoneId;
    private String zoneNm;
    /**
     * This links a zone to the zone above it. zoneId and parentId are text here, unlike
     * AddressBean's int zoneId.
     */
    private String parentId;

    public String getZoneId() {
        return zoneId;
    }

    public String getZoneNm() {
        return zoneNm;
    }

    public String getParentId() {
        return parentId;
    }
}
