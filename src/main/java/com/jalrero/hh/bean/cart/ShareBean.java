package com.jalrero.hh.bean.cart;

import java.io.Serializable;

/**
 * What to share (status 200 means the server gave it): title, link, text and image.
 */
public class ShareBean implements Serializable {
    /**
     * Read result only when status is 200.
     */
    private int status;
    private ShareBeanResult result;

    public int getStatus() {
        return status;
    }

    public ShareBeanResult getResult() {
        return result;
    }

    /**
     * Lets the result be replaced after parsing.
     */
    public void setResult(ShareBeanResult result) {
        this.result = result;
    }
}
