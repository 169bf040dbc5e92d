// Stand-in for com.baidu.android.pushservice.PushManager of the Baidu push SDK (not served by any
// registry here). Push is not rebuilt: each call is recorded in CALLS, and nothing else happens.
package com.baidu.android.pushservice;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PushManager {

    /** One line a call, e.g. "startWork 0 <api key>", "setNotificationBuilder 1". */
    public static final List<String> CALLS = new ArrayList<>();
    /** The builder last set under each id. */
    public static final Map<Integer, PushNotificationBuilder> BUILDERS = new HashMap<>();

    public static void startWork(Context context, int loginType, String apiKey) {
        CALLS.add("startWork " + loginType + " " + apiKey);
    }

    public static void setNotificationBuilder(Context context, int id, PushNotificationBuilder builder) {
        CALLS.add("setNotificationBuilder " + id);
        BUILDERS.put(id, builder);
    }
}
