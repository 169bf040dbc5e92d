/*
 * Lets any response type expose its message text through getMsg.
 */
package com.jalrero.hh.bean.base;

public interface RespFaileInteface {
    String getMsg();
}
