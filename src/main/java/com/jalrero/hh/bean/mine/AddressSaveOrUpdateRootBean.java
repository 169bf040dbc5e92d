package com.jalrero.hh.bean.mine;

import java.io.Serializable;

/**
 * Answer to saving an address (a new one, an edit, or a new default).
 */
public class AddressSaveOrUpdateRootBean implements Serializable {
    /**
     * This is a primitive, so an unset flag reads false and the save counts as failed.
     */
    private boolean success;

    public boolean isSuccess() {
        return success;
    }
}
