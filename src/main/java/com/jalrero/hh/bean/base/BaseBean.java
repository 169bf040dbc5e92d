package com.jalrero.hh.bean.base;

/**
 * Plain answer judged by its status code (200 is success), with the server's msg otherwise.
 */
public class BaseBean {
    /**
     * A number checked against 200, not a boolean flag like RespBase's.
     */
    private int status;
    private String msg;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
