package com.jalrero.hh.bean;

/**
 * Registration answer: resultCode "1" means the account was created, resultMessage is shown to
 * the user.
 */
public class RegiestInfo {
    /**
     * The code is text, so compare it with the string "1", not the number.
     */
    private String resultCode;
    private String resultMessage;

    public String getResultCode() {
        return resultCode;
    }

    public String getResultMessage() {
        return resultMessage;
    }
}
