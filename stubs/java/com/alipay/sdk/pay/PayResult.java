// Stand-in for the PayResult helper shipped with the Alipay SDK demo (com.alipay.sdk.pay.PayResult here):
// it splits the string PayTask.pay() returns, resultStatus={..};memo={..};result={..}.
package com.alipay.sdk.pay;

public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(String rawResult) {
        if (rawResult == null) {
            return;
        }
        for (String param : rawResult.split(";")) {
            int eq = param.indexOf('=');
            if (eq < 0) {
                continue;
            }
            String key = param.substring(0, eq);
            String value = param.substring(eq + 1);
            if (value.startsWith("{") && value.endsWith("}")) {
                value = value.substring(1, value.length() - 1);
            }
            // Only resultStatus and result are kept here; the demo PayResult also keeps memo, read
            // through getMemo.
            if ("resultStatus".equals(key)) {
                resultStatus = value;
            } else if ("result".equals(key)) {
                result = value;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
