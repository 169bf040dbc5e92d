// Stand-in for com.alipay.sdk.app.PayTask of the Alipay SDK (not served by any registry here).
// pay() answers "cancelled by the user" (resultStatus 6001) unless a test has called setResultStatus
// (for example "9000", paid).
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    private static final String CANCELLED = "6001";
    private static volatile String resultStatus = CANCELLED;

    /** For tests: the resultStatus that pay() answers from now on; null restores 6001 (cancelled). */
    public static void setResultStatus(String status) {
        resultStatus = status == null ? CANCELLED : status;
    }

    public PayTask(Activity activity) {
    }

    /** Answers in the SDK's form: resultStatus={..};memo={..};result={..} */
    public String pay(String orderInfo, boolean isShowPayLoading) {
        return "resultStatus={" + resultStatus + "};memo={};result={}";
    }

    /**
     * The Alipay SDK gives its own version here; this stub gives a fixed word.
     */
    public String getVersion() {
        return "stand-in";
    }
}
