// Stand-in for com.unionpay.UPPayAssistEx of the UnionPay mobile payment SDK (not served by any registry here).
// startPay() does what the SDK's payment screen does when it closes: it hands the calling activity
// onActivityResult with the extra "pay_result". The answer is "cancel" unless a test has called
// setPayResult (for example "success", paid).
package com.unionpay;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;

public class UPPayAssistEx {

    public static final int PLUGIN_VALID = 0;
    private static final int REQUEST_CODE = 10;
    private static final String CANCEL = "cancel";
    private static volatile String payResult = CANCEL;

    /** For tests: the pay_result that startPay() answers from now on; null restores "cancel". */
    public static void setPayResult(String result) {
        payResult = result == null ? CANCEL : result;
    }

    public static int startPay(final Activity activity, String spId, String sysProvider, String orderInfo, String mode) {
        final Intent data = new Intent();
        data.putExtra("pay_result", payResult);
        // Delivered later on the main thread, as the SDK screen's result would be.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    Method onActivityResult = Activity.class.getDeclaredMethod("onActivityResult",
                            int.class, int.class, Intent.class);
                    onActivityResult.setAccessible(true);
                    onActivityResult.invoke(activity, REQUEST_CODE, Activity.RESULT_OK, data);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        });
        return PLUGIN_VALID;
    }
}
