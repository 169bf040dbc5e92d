package com.jalrero.hh.bean.base;

import java.io.Serializable;

/**
 * Envelope every response shares: the success flag and the server's text, which some endpoints
 * send as msg and others as message.
 */
public class RespBase implements Serializable {
    private boolean success;
    /**
     * Read both msg and message: which one is filled depends on the endpoint.
     */
    private String msg;
    private String message;

    public boolean getSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public String getMessage() {
        return message;
    }
}
