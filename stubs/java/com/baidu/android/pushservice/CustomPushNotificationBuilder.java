// Stand-in for com.baidu.android.pushservice.CustomPushNotificationBuilder of the Baidu push SDK
// (not served by any registry here): keeps what the app sets, nothing else.
package com.baidu.android.pushservice;

public class CustomPushNotificationBuilder extends PushNotificationBuilder {

    private final int mLayoutId;
    private final int mIconId;
    private final int mTitleId;
    private final int mTextId;
    private int mNotificationFlags;
    private int mNotificationDefaults;
    private int mStatusbarIcon;
    private int mLayoutDrawable;
    private String mNotificationSound;

    /** The notification layout and, in it, the ids of the icon, title and text views. */
    public CustomPushNotificationBuilder(int layoutId, int iconId, int titleId, int textId) {
        mLayoutId = layoutId;
        mIconId = iconId;
        mTitleId = titleId;
        mTextId = textId;
    }

    public void setNotificationFlags(int flags) {
        mNotificationFlags = flags;
    }

    public void setNotificationDefaults(int defaults) {
        mNotificationDefaults = defaults;
    }

    public void setStatusbarIcon(int icon) {
        mStatusbarIcon = icon;
    }

    public void setLayoutDrawable(int drawable) {
        mLayoutDrawable = drawable;
    }

    public void setNotificationSound(String sound) {
        mNotificationSound = sound;
    }
}
