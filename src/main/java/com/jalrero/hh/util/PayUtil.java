/*
 * Starts the external payment plugin for an order and reacts to its result. A UserParam is filled
 * from the PaymentSerialNumber (transaction number, iv and secret key) plus fixed bank, app id,
 * mode and endpoint values, then passed to GoPayPlugin. Its callback toasts a message for each
 * recognized result, closes SubmitOrderActivity, opens OrderActivity and posts a
 * RefreshOrderEvent.
 */
package com.jalrero.hh.util;

import android.app.Activity;
import android.content.Intent;

import com.jalrero.hh.ShopApplication;
import com.jalrero.hh.activity.base.AppManager;
import com.jalrero.hh.activity.cart.SubmitOrderActivity;
import com.jalrero.hh.activity.mine.order.OrderActivity;
import com.jalrero.hh.bean.payment.PaymentSerialNumber;
import com.jalrero.hh.event.RefreshOrderEvent;
import com.jalrero.hh.http.URLManage;
import com.mirolio.pay.entity.UserParam;
import com.mirolio.pay.util.PayResultCallback;

import org.greenrobot.eventbus.EventBus;

/**
 * 获取支付类
 */
public class PayUtil {
    public static void goToPayPlug(final Activity mActivity, PaymentSerialNumber mData) {
        UserParam userParam = new UserParam();
        userParam.setPlatTransNo(mData.getPlatTransNo());
        userParam.setBankName("示例金融");
        userParam.setIv(mData.getIv());
        userParam.setSecretKey(mData.getSecretKey());
        userParam.setAppId("YOUR_WECHAT_APP_ID");
        userParam.setModeType(URLManage.PAY_DEV);
        userParam.setHttpUrl("http://203.0.113.10:18081/wscommon/ESB/UXUNDBF/UXUNCOMMONFRONT/common");
        com.mirolio.pay.util.Utils.GoPayPlugin(mActivity, userParam, new PayResultCallback() {

            @Override
            public void payResult(String result) {
                // Result strings are compared ignoring case. An unrecognized result shows no toast
                // but still runs the navigation below.
                if ("success".equalsIgnoreCase(result)) {// 成功
                    com.mirolio.pay.util.Utils.ToastCenter(ShopApplication.getInstance(), "付款成功");
                } else if ("fail".equalsIgnoreCase(result)) {// 失败
                    com.mirolio.pay.util.Utils.ToastCenter(ShopApplication.getInstance(), "付款失败");
                } else if ("cancel".equalsIgnoreCase(result)) {// 取消
                    com.mirolio.pay.util.Utils.ToastCenter(ShopApplication.getInstance(), "您取消了付款");
                } else if ("bing".equalsIgnoreCase(result)) {
                    com.mirolio.pay.util.Utils.ToastCenter(ShopApplication.getInstance(), "您的订单正在处理中");
                }
                // Navigation runs for every outcome, including fail and cancel: the submit screen
                // is closed and the order screen is opened with state "1" and a pay_type extra.
                AppManager.getAppManager().finishActivity(SubmitOrderActivity.class);
                Intent intent = new Intent(mActivity, OrderActivity.class);
                intent.putExtra("state", "1");
                intent.putExtra("pay_type", "pay_type");
                mActivity.startActivity(intent);
                // The event carries the same "1" state that was passed to OrderActivity, together
                // with true.
                EventBus.getDefault().post(new RefreshOrderEvent("1", true));
            }
        });
    }
}
