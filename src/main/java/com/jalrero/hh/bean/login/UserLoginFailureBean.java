/*
 * Wraps a failed-login reply so that getMsg can surface the error text held in errorObject.
 */
package com.jalrero.hh.bean.login;

import com.jalrero.hh.bean.base.RespFaileInteface;

import java.io.Serializable;

public class UserLoginFailureBean implements Serializable, RespFaileInteface {
    /**
     * errorObject : {"errorText":"业务执行失败！","error":"","orderError":"2","focusTgId":""}
     */

    private LoginErrorObject errorObject;

    /**
     * Returns null when errorObject is absent. Otherwise it reads errorText directly, which the
     * enclosing class may do even though the field is private.
     */
    @Override
    public String getMsg() {
        return errorObject==null?null:errorObject.errorText;
    }

    public class LoginErrorObject {
        private String errorText;

    }
}
