// Stand-in for com.baidu.mobstat.StatService of the Baidu statistics SDK (not served by any
// registry here). Statistics are not rebuilt: each call is recorded in CALLS, and nothing else happens.
package com.baidu.mobstat;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class StatService {

    /** One line a call, e.g. "onResume MainActivity", "onEvent <event id> <label>". */
    public static final List<String> CALLS = new ArrayList<>();

    public static void onResume(Context context) {
        CALLS.add("onResume " + context.getClass().getSimpleName());
    }

    public static void onEvent(Context context, String eventId, String label) {
        CALLS.add("onEvent " + eventId + " " + label);
    }
}
