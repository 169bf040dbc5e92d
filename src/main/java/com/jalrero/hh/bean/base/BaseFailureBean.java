package com.jalrero.hh.bean.base;

/**
 * Failure body carrying the server's resultMessage.
 */
public class BaseFailureBean {
    /**
     * The only field this class reads from a failure body.
     */
    private String resultMessage;

    public String getResultMessage() {
        return resultMessage;
    }
}
