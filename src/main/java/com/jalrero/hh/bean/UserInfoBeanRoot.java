/*
 * Holds a user-info response on top of RespBase: a failure object in errorObject or a success
 * payload in result, each with a plain getter and setter.
 */
package com.jalrero.hh.bean;

import com.jalrero.hh.bean.base.RespBase;
import com.jalrero.hh.bean.login.UserLoginFailureBean;

public class UserInfoBeanRoot extends RespBase {
    private UserLoginFailureBean errorObject;
    private UserInfoSucessBean result;

    public UserLoginFailureBean getErrorObject() {
        return errorObject;
    }

    public void setErrorObject(UserLoginFailureBean errorObject) {
        this.errorObject = errorObject;
    }

    public void setResult(UserInfoSucessBean result) {
        this.result = result;
    }

    public UserInfoSucessBean getResult() {
        return result;
    }
}
