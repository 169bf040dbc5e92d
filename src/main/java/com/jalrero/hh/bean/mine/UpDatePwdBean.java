package com.jalrero.hh.bean.mine;

import com.jalrero.hh.bean.base.BaseSucessBean;

/**
 * Answer to a password change: the success flag and the server's resultMessage.
 */
public class UpDatePwdBean extends BaseSucessBean {
    /**
     * This holds the server's text for the change. It may be null, so guard it before showing it.
     */
    private String resultMessage;

    public String getResultMessage() {
        return resultMessage;
    }
}
