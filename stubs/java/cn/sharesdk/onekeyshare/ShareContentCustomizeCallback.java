// Stand-in for cn.sharesdk.onekeyshare.ShareContentCustomizeCallback of ShareSDK's one-key share
// (not served by any registry here), written from the app's callers.
package cn.sharesdk.onekeyshare;

import cn.sharesdk.framework.Platform;

/** Lets the app change the parameters of a share once the user has picked the platform. */
public interface ShareContentCustomizeCallback {
    void onShare(Platform platform, Platform.ShareParams paramsToShare);
}
