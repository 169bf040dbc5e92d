// Stand-in for com.baidu.android.pushservice.BasicPushNotificationBuilder of the Baidu push SDK
// (not served by any registry here): keeps what the app sets, nothing else.
package com.baidu.android.pushservice;

public class BasicPushNotificationBuilder extends PushNotificationBuilder {
}
