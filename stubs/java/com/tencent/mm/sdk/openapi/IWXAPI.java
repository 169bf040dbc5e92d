// Stand-in for com.tencent.mm.sdk.openapi.IWXAPI of the WeChat Open SDK (not served by any registry here).
// Only the members the app calls.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelpay.PayReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    boolean isWXAppInstalled();

    boolean isWXAppSupportAPI();

    boolean sendReq(PayReq req);
}
