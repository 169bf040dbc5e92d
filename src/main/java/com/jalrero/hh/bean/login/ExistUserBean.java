package com.jalrero.hh.bean.login;

/**
 * Answer to "does this mobile number have an account": result "0" means it is free.
 */
public class ExistUserBean {
    /**
     * This is text, not a number. "0".equals(result) also handles null.
     */
    private String result;

    public String getResult() {
        return result;
    }
}
