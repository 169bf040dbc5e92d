/*
 * Adds the address list to the base success answer it extends.
 */
package com.jalrero.hh.bean.mine;

import com.jalrero.hh.bean.base.BaseSucessBean;

import java.io.Serializable;
import java.util.List;

/**
 * The user's receiving addresses.
 */
public class AddressBeanRoot extends BaseSucessBean implements Serializable {
    /**
     * Stays null if the answer is never filled with a list.
     */
    private List<AddressBean> result;

    public List<AddressBean> getResult() {
        return result;
    }
}
