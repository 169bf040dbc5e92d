package com.jalrero.hh.bean.pro;

/**
 * Answer to setting a price-drop notice: status 200 means it was set.
 */
public class MarkDownNotice {
    /**
     * The status is an int compared with 200. An unset status reads 0, so the notice counts as not
     * set.
     */
    private int status;

    public int getStatus() {
        return status;
    }
}
