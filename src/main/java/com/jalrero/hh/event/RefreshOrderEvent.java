/*
 * Serializable event pairing an order status string with a refresh flag. Both are set on
 * construction and can be changed later through setters.
 */
package com.jalrero.hh.event;

import java.io.Serializable;

public class RefreshOrderEvent implements Serializable {
    private String status;
    /**
     * Independent of status, so a receiver may get a status with refresh set to false.
     */
    private boolean refresh;

    public RefreshOrderEvent(String status, boolean refresh) {
        this.status = status;
        this.refresh = refresh;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean isRefresh() {
        return refresh;
    }

    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }
}
