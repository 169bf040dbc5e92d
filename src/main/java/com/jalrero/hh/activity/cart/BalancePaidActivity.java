/*
 * Pays an order from the user's prestored balance. onCreate reads the order id, then getCharge
 * fetches the cash total and the balance and shows the total in both amount views. When the pay
 * button is tapped, onClick checks that a password was typed and that the total does not exceed
 * the balance. getPaymentDocumentId then fetches a payment document id and hands it to
 * prestorePayMix, which sends the amount and password. The loading dialog is shown at the start of
 * each request chain and dismissed by the callback that ends it.
 */
package com.jalrero.hh.activity.cart;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.jalrero.hh.R;
import com.jalrero.hh.activity.base.BaseActivity;
import com.jalrero.hh.event.LoginStateEvent;
import com.jalrero.hh.event.RefreshMineOrderEvent;
import com.jalrero.hh.http.HttpApiUtils;
import com.jalrero.hh.http.RequestParamsFactory;
import com.jalrero.hh.http.URLManage;
import com.jalrero.hh.http.callback.StringCallback;
import com.jalrero.hh.util.DisplayUtil;
import com.jalrero.hh.util.ProgressBarUtil;
import com.jalrero.hh.util.Utils;

import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class BalancePaidActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Order id from the "orderId" intent extra; it is sent to both the charge and the
     * payment-document requests.
     */
    private String orderId;
    private String mymoney;
    private String productmoney;
    private TextView product_money;
    private TextView balance_pay_money;
    private EditText pwd;
    private EditText pwd2;
    private Button sure_pay;

    /**
     * cashPayTotal and prestoreBalance stay null until getCharge succeeds, and onClick refuses to
     * pay while either is null.
     */
    private String cashPayTotal;
    private String prestoreBalance;
    private Dialog mLoadingDialog;

    /**
     * Holds the same cashPayTotal string and is passed to PayOrderSuccessActivity as the "money"
     * extra.
     */
    private String prestorePayAmount;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_balance_paid);
        initTitle(getResources().getString(R.string.balance_paid), R.mipmap.icon_back);

        // Fills the order_pay_limit_time format string with the fixed value "12".
        String OrderValidTime = String.format(getResources().getString(R.string.order_pay_limit_time), "12");
        TextView timeTv = (TextView) findViewById(R.id.orderPayLimitTime);
        timeTv.setText(OrderValidTime);

        // init must run before getCharge, because getCharge uses orderId and mLoadingDialog, which
        // init sets.
        init();
        getCharge(orderId);
    }


    public void init() {

        orderId = getIntent().getStringExtra("orderId");

        // finish() only asks the activity to close, so the rest of init and the getCharge call
        // still run.
        if (TextUtils.isEmpty(orderId)) {
            finish();
        }

        product_money = (TextView) findViewById(R.id.product_money);
        balance_pay_money = (TextView) findViewById(R.id.balance_pay_money);
        pwd = (EditText) findViewById(R.id.pwd);
        pwd2 = (EditText) findViewById(R.id.pwd2);
        sure_pay = (Button) findViewById(R.id.sure_pay);
        sure_pay.setOnClickListener(this);

        // One dialog instance serves both request chains and is released in onDestroy.
        mLoadingDialog = ProgressBarUtil.getWaitingProgressDialogMatch(this);
    }

    /**
     * Both views show the cash total formatted by parseDecimalDouble2; prestorePayMix later reads
     * product_money back as the amount to pay, so this text must stay as "¥" followed by the
     * number.
     */
    public void setText() {
        balance_pay_money.setText("¥" + Utils.parseDecimalDouble2(cashPayTotal));
        product_money.setText("¥" + Utils.parseDecimalDouble2(cashPayTotal));
    }

    @Override
    public void onNavClick() {
        finish();
    }

    /**
     * Fetches the cash total and balance for the order and fills the screen.
     */
    public void getCharge(String orderIds) {
        Map<String, String> params = RequestParamsFactory.getInstance().getAppChargeParams(orderIds);

        mLoadingDialog.show();
        HttpApiUtils.getInstance().post(URLManage.URL_GET_CHARGE, params, new StringCallback() {
            @Override
            public void onErrorMsg(Call call, String messageInfo, int id) {
                DisplayUtil.showToast("获取失败");
                mLoadingDialog.dismiss();
            }

            @Override
            public void onResponse(String response, int id) {

                try {
                    JSONObject obj = new JSONObject(response);
                    // JSONObject.get throws JSONException instead of returning null when "result"
                    // is absent, so a missing key ends in the catch below.
                    if (obj.get("result") != null) {
                        // "result" is re-parsed as its own object for each key; for
                        // {"cashPayTotal":"10.00","prestoreBalance":"25.50"}, both
                        // prestorePayAmount and cashPayTotal become "10.00" and prestoreBalance
                        // becomes "25.50".
                        prestorePayAmount = ((JSONObject) (new JSONObject(obj.get("result").toString()))).getString("cashPayTotal");
                        cashPayTotal = ((JSONObject) (new JSONObject(obj.get("result").toString()))).getString("cashPayTotal");
                        prestoreBalance = ((JSONObject) (new JSONObject(obj.get("result").toString()))).getString("prestoreBalance");

                        setText();
                        mLoadingDialog.dismiss();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Second step of payment; the "5" argument is passed through to the request parameters as
     * given.
     */
    public void getPaymentDocumentId(String orderIds) {
        Map<String, String> params = RequestParamsFactory.getInstance().getPaymentDocumentId(orderIds, "5");

        mLoadingDialog.show();
        HttpApiUtils.getInstance().post(URLManage.URL_GET_PAYMENT, params, new StringCallback() {
            @Override
            public void onErrorMsg(Call call, String messageInfo, int id) {
                DisplayUtil.showToast("获取失败");
                mLoadingDialog.dismiss();
            }

            @Override
            public void onResponse(String response, int id) {

                try {
                    JSONObject obj = new JSONObject(response);
                    // The whole "result" value is used as the payment document id; the dialog
                    // stays shown so that prestorePayMix's callbacks can dismiss it.
                    if (obj.get("result") != null) {
                        prestorePayMix(obj.get("result").toString());
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    mLoadingDialog.dismiss();
                }
            }
        });
    }


    /**
     * The amount is the product_money text with "¥" removed, so "¥10.00" is sent as "10.00"; the
     * password comes from pwd.
     */
    public void prestorePayMix(String paymentDocumentId) {
        Map<String, String> params = RequestParamsFactory.getInstance().getPrestorePayMix(paymentDocumentId, product_money.getText().toString().replace("¥", ""), pwd.getText().toString());

        HttpApiUtils.getInstance().post(URLManage.PRESTORE_PAY_MIX, params, new StringCallback() {
            @Override
            public void onErrorMsg(Call call, String messageInfo, int id) {
                DisplayUtil.showToast("用预存款失败");
                mLoadingDialog.dismiss();

            }

            @Override
            public void onResponse(String response, int id) {
                // Dismissing first closes the dialog on every outcome, including a JSON parse
                // failure.
                mLoadingDialog.dismiss();
                try {
                    JSONObject obj = new JSONObject(response);
                    // There are three outcomes: success with code 0 opens the success screen,
                    // success with another code just closes, and failure shows the server's
                    // "message".
                    if (obj.getBoolean("success")) {
                        if (obj.getInt("code") == 0) {
                            Intent intent = new Intent(mContext, PayOrderSuccessActivity.class);
                            intent.putExtra("money", prestorePayAmount);
                            startActivity(intent);
                            EventBus.getDefault().post(new LoginStateEvent(2));
                            EventBus.getDefault().post(new RefreshMineOrderEvent());
                            // The result is set before finish() so the calling screen receives
                            // RESULT_OK.
                            setResult(Activity.RESULT_OK);
                            finish();
                        } else {
                            finish();
                        }

                    } else {
                        DisplayUtil.showToast(obj.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sure_pay:
                // Only an empty string is rejected; a password of spaces passes this check.
                if ("".equals(pwd.getText().toString())) {
                    DisplayUtil.showToast("请输入支付密码！");

                } else if (cashPayTotal == null || prestoreBalance == null) {
                    // Nothing to compare until getCharge has returned the amounts.
                } else {
                    // Throws if cashPayTotal or prestoreBalance is not numeric. Equal amounts
                    // pass: 10.00 due against 10.00 balance proceeds.
                    if (Double.parseDouble(cashPayTotal) > Double.parseDouble(prestoreBalance)) {
                        DisplayUtil.showToast("用户余额小于需要支付的金额！");
                    } else {
                        // Starts the chain getPaymentDocumentId, then prestorePayMix, with the
                        // order id read in init.
                        getPaymentDocumentId(orderId);
                    }
                }
                break;
            default:
                break;
        }
    }

    public long exitTime;

    /**
     * A back-key press closes the screen directly; any other key goes to the base class.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean bHandled = false;
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            finish();
            bHandled = true;
        }

        if (!bHandled) {
            bHandled = super.onKeyDown(keyCode, event);
        }

        return bHandled;
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed and released here so it does not outlive the activity's window.
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
        super.onDestroy();
    }

}
