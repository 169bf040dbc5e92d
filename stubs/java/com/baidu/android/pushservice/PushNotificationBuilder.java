// Stand-in for the notification builder base class of the Baidu push SDK
// (com.baidu.android.pushservice, not served by any registry here). Push is not rebuilt: the
// builders only keep what the app sets on them.
package com.baidu.android.pushservice;

public abstract class PushNotificationBuilder {

    private String mChannelId;
    private String mChannelName;

    public void setChannelId(String channelId) {
        mChannelId = channelId;
    }

    public void setChannelName(String channelName) {
        mChannelName = channelName;
    }
}
