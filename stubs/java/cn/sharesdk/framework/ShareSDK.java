// Stand-in for cn.sharesdk.framework.ShareSDK (not served by any registry here). Sharing is not
// rebuilt: initSDK is only counted.
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

    public static int initCount;

    public static void initSDK(Context context) {
        initCount++;
    }
}
