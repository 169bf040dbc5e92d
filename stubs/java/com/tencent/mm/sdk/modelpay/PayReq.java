// Stand-in for com.tencent.mm.sdk.modelpay.PayReq of the WeChat Open SDK (not served by any registry here).
// Only the fields the app fills.
package com.tencent.mm.sdk.modelpay;

public class PayReq {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String nonceStr;
    public String timeStamp;
    public String sign;
}
