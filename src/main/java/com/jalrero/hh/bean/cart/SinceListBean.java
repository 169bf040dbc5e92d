/*
 * Groups a user's name, id and mobile with two pickup ids and a list of SinceBean entries. It is a
 * Serializable value with plain getters and setters and no logic of its own.
 */
package com.jalrero.hh.bean.cart;

import java.io.Serializable;
import java.util.List;

public class SinceListBean implements Serializable {

    private String name;
    private String sysUserId;
    private String mobile;
    private String pickedUpId;
    private String userPickedUpId;
    /**
     * Null until setPickedUpList is called. The getter returns the stored list itself, so changes
     * a caller makes to it show up here.
     */
    private List<SinceBean> pickedUpList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSysUserId() {
        return sysUserId;
    }

    public void setSysUserId(String sysUserId) {
        this.sysUserId = sysUserId;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPickedUpId() {
        return pickedUpId;
    }

    public void setPickedUpId(String pickedUpId) {
        this.pickedUpId = pickedUpId;
    }

    public String getUserPickedUpId() {
        return userPickedUpId;
    }

    public void setUserPickedUpId(String userPickedUpId) {
        this.userPickedUpId = userPickedUpId;
    }

    public List<SinceBean> getPickedUpList() {
        return pickedUpList;
    }

    public void setPickedUpList(List<SinceBean> pickedUpList) {
        this.pickedUpList = pickedUpList;
    }

}
