/*
 * Adds the device's push settings, as a BindPushBean, to the success-response fields inherited
 * from BaseSucessBean.
 */
package com.jalrero.hh.bean.home;

import com.jalrero.hh.bean.base.BaseSucessBean;

import java.io.Serializable;

/**
 * 文件描述：绑定推送 的根 实体类</br>
 */
public class BindPushRoot extends BaseSucessBean implements Serializable
{

    /**
     * Stays null until setPushSettingVo runs.
     */
    private BindPushBean pushSettingVo;

    public BindPushBean getPushSettingVo() {
        return pushSettingVo;
    }

    public void setPushSettingVo(BindPushBean pushSettingVo) {
        this.pushSettingVo = pushSettingVo;
    }
}
