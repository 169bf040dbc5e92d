package com.jalrero.hh.bean.login;

/**
 * Answer to an SMS code check: resultCode "1" means the code is right, resultMessage says why not.
 */
public class ValidationVerificationCodeBean {
    /**
     * Compare as text with "1".equals(resultCode). A null code then reads as a failed check.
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
