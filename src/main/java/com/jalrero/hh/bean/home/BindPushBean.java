/*
 * Getter/setter holder for a device's push-notification binding: platform, device user and channel
 * ids, the on/off switch, notification style and an all-read flag, with no checks on any value.
 */
package com.jalrero.hh.bean.home;

import java.io.Serializable;

/**
 * 文件描述：绑定推送 实体类</br>
 */
public class BindPushBean implements Serializable
{

    /**
     * platform : 平台 1安卓 2IOS
     * deviceUserId : 设备用户ID
     * channelId : 推送需要的id
     * isOpenPush : 是否开启消息推送  1 开启  0 关闭
     * notificationStyle : 通知样式  0：系统默认 1：简洁 2：炫彩
     */
    private String platform;
    private String deviceUserId;
    private String channelId;
    /**
     * Kept as text, so a check for "on" must compare with the string "1" rather than the number 1.
     */
    private String isOpenPush;
    private String notificationStyle;
    /**
     * Like the other fields, it is a String and starts as null until its setter is called.
     */
    private String isAllRead;

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getDeviceUserId() {
        return deviceUserId;
    }

    public void setDeviceUserId(String deviceUserId) {
        this.deviceUserId = deviceUserId;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getIsOpenPush() {
        return isOpenPush;
    }

    public void setIsOpenPush(String isOpenPush) {
        this.isOpenPush = isOpenPush;
    }

    public String getNotificationStyle() {
        return notificationStyle;
    }

    public void setNotificationStyle(String notificationStyle) {
        this.notificationStyle = notificationStyle;
    }

    public String getIsAllRead() {
        return isAllRead;
    }

    public void setIsAllRead(String isAllRead) {
        this.isAllRead = isAllRead;
    }
}
