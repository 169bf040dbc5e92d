/*
 * Shows one order's payment screen and offers three actions, all keyed by mOrderId from the
 * intent. onCreate requests the order details through PayOrderPresenter, and the public upDataUI
 * renders them. Online payment fetches a payment serial number directly over HttpApiUtils and
 * passes it to PayUtil.goToPayPlug. Balance payment opens BalancePaidActivity with the same id,
 * and cancellation goes through the presenter.
 */
package com.jalrero.hh.activity.mine.order;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.jalrero.hh.R;
import com.jalrero.hh.activity.base.BaseActivity;
import com.jalrero.hh.activity.cart.BalancePaidActivity;
import com.jalrero.hh.bean.mine.order.OrderDetailBean;
import com.jalrero.hh.bean.mine.order.OrderDetailBeanRoot;
import com.jalrero.hh.bean.payment.PaymentSerialNumberResult;
import com.jalrero.hh.custom.OnClickListener;
import com.jalrero.hh.http.HttpApiUtils;
import com.jalrero.hh.http.RequestParamsFactory;
import com.jalrero.hh.http.URLManage;
import com.jalrero.hh.http.callback.StringCallback;
import com.jalrero.hh.presenter.mine.PayOrderPresenter;
import com.jalrero.hh.util.DisplayUtil;
import com.jalrero.hh.util.PayUtil;
import com.jalrero.hh.util.ProgressBarUtil;
import com.jalrero.hh.util.Utils;
import com.google.gson.Gson;

import okhttp3.Call;

/**
 * 支付订单（extra "orderId"）：显示订单号、状态和应付金额，可以在线支付、用预存款支付或取消订单。
 */
public class PayOrderActivity extends BaseActivity {

    private PayOrderPresenter mPresenter;
    private Dialog mLoadingDialog;
    /**
     * Read once in onCreate and reused by every request and by the balance-payment screen.
     */
    private String mOrderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_order);
        initTitle(getString(R.string.order_to_pay), R.mipmap.icon_back);
        mOrderId = getIntent().getStringExtra("orderId");
        mLoadingDialog = ProgressBarUtil.getWaitingProgressDialogMatch(this);
        mPresenter = new PayOrderPresenter(this, mLoadingDialog);
        findViewById(R.id.tv_online_pay).setOnClickListener(mClick);
        findViewById(R.id.tv_balance_pay).setOnClickListener(mClick);
        findViewById(R.id.tv_cancle_order).setOnClickListener(mClick);
        // The order views keep their layout defaults until upDataUI runs.
        mPresenter.getOrderDetail(URLManage.URL_ORDER_DETAIL, RequestParamsFactory.getInstance().getOrderDetail(mOrderId));
    }

    public void upDataUI(OrderDetailBeanRoot root) {
        // A null root or result leaves the screen unchanged, with no message.
        if (root == null || root.getResult() == null) {
            return;
        }
        OrderDetailBean bean = root.getResult();
        ((TextView) findViewById(R.id.tv_order_number)).setText(getString(R.string.order_number, bean.getOrderNum()));
        ((TextView) findViewById(R.id.tv_order_status)).setText(bean.getOrderStat());
        ((TextView) findViewById(R.id.tv_money)).setText("¥" + Utils.parseDecimalDouble2(bean.getOrderTotalAmount()));
    }

    /**
     * One listener serves all three action buttons and dispatches on the view id.
     */
    private OnClickListener mClick = new OnClickListener() {
        @Override
        public void doClick(View v) {
            switch (v.getId()) {
                case R.id.tv_online_pay:
                    getPaymentSerialNumber();
                    break;
                case R.id.tv_balance_pay:
                    // This screen does not finish here, so it stays beneath BalancePaidActivity.
                    Intent intent = new Intent(PayOrderActivity.this, BalancePaidActivity.class);
                    intent.putExtra("orderId", mOrderId);
                    startActivity(intent);
                    break;
                case R.id.tv_cancle_order:
                    mPresenter.cancleOrderById(URLManage.URL_CANCLE_ORDER, RequestParamsFactory.getInstance().cancleOrder(mOrderId));
                    break;
            }
        }
    };

    /**
     * 取支付流水号，成功后进入银行收银台
     */
    private void getPaymentSerialNumber() {
        // Shown before the request; both callbacks dismiss it first, so every outcome that reaches
        // them closes it.
        mLoadingDialog.show();
        HttpApiUtils.getInstance().post(URLManage.URL_PAYMENT_SERIAL_NUMBER,
                RequestParamsFactory.getInstance().getPaymentSerialNumber(mOrderId), new StringCallback() {
                    @Override
                    public void onErrorMsg(Call call, String messageInfo, int id) {
                        mLoadingDialog.dismiss();
                        // Failures reported by StringCallback end here with a fixed failure toast.
                        DisplayUtil.showToast(R.string.get_pay_number_failure);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        mLoadingDialog.dismiss();
                        // An empty body ends silently, without a toast.
                        if (TextUtils.isEmpty(response)) {
                            return;
                        }
                        try {
                            PaymentSerialNumberResult result = new Gson().fromJson(response, PaymentSerialNumberResult.class);
                            // Payment starts only on success with a non-null result. Otherwise the
                            // server's message is shown, or get_pay_number_failure when the result
                            // or its message is empty.
                            if (result != null && result.getSuccess() && result.getResult() != null) {
                                PayUtil.goToPayPlug(PayOrderActivity.this, result.getResult());
                            } else {
                                DisplayUtil.showToast(result == null || TextUtils.isEmpty(result.getMessage())
                                        ? getString(R.string.get_pay_number_failure) : result.getMessage());
                            }
                        } catch (Exception e) {
                            // Malformed JSON is only logged; the user sees no toast.
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void onNavClick() {
        finish();
    }
}
