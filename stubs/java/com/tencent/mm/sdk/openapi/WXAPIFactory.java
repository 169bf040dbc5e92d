// Stand-in for com.tencent.mm.sdk.openapi.WXAPIFactory of the WeChat Open SDK (not served by any registry here).
// The API it gives behaves as on a device without WeChat: nothing registers, WeChat is not installed,
// and no request is sent, so no payment is made.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelpay.PayReq;

public class WXAPIFactory {

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String appId) {
                return false;
            }

            @Override
            public boolean isWXAppInstalled() {
                return false;
            }

            @Override
            public boolean isWXAppSupportAPI() {
                return false;
            }

            @Override
            public boolean sendReq(PayReq req) {
                return false;
            }
        };
    }
}
