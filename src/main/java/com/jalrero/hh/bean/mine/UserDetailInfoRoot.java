/*
 * A success reply that carries a UserInfoSucessBean as its result, which is null until set.
 */
package com.jalrero.hh.bean.mine;

import com.jalrero.hh.bean.UserInfoSucessBean;
import com.jalrero.hh.bean.base.BaseSucessBean;

import java.io.Serializable;

public class UserDetailInfoRoot extends BaseSucessBean implements Serializable {

    private UserInfoSucessBean result;

    public UserInfoSucessBean getResult() {
        return result;
    }

    public void setResult(UserInfoSucessBean result) {
        this.result = result;
    }
}
