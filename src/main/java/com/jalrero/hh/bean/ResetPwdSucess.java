package com.jalrero.hh.bean;

import com.jalrero.hh.bean.base.BaseSucessBean;

/**
 * Answer to a password reset: the success flag and the server's resultMessage.
 */
public class ResetPwdSucess extends BaseSucessBean {
    /**
     * The success flag comes from BaseSucessBean; this class only adds the message.
     */
    private String resultMessage;

    public String getResultMessage() {
        return resultMessage;
    }
}
