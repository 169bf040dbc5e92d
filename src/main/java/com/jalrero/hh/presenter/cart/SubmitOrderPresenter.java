/*
 * Backs the order-submission screen. It loads the order, commits one order or several, and fetches
 * a payment serial number before payment. Each method shows the loading dialog and posts through
 * the HttpApiUtils singleton. The two BaseCallback methods hand over the dialog and the activity.
 * The StringCallback methods dismiss the dialog themselves and parse the body with Gson.
 * Successful results are pushed into the activity's update methods or its goToPay step.
 */
package com.jalrero.hh.presenter.cart;

import android.app.Dialog;
import android.text.TextUtils;

import com.jalrero.hh.R;
import com.jalrero.hh.activity.cart.SubmitOrderActivity;
import com.jalrero.hh.bean.base.RespFaileInteface;
import com.jalrero.hh.bean.cart.CommitOrderRoot;
import com.jalrero.hh.bean.cart.ShoppingCartRoot;
import com.jalrero.hh.bean.login.UserLoginFailureBean;
import com.jalrero.hh.bean.mine.order.OrderSubmitResultBean;
import com.jalrero.hh.bean.payment.PaymentSerialNumberResult;
import com.jalrero.hh.http.HttpApiUtils;
import com.jalrero.hh.http.callback.BaseCallback;
import com.jalrero.hh.http.callback.StringCallback;
import com.jalrero.hh.presenter.base.BasePresenter;
import com.jalrero.hh.util.DisplayUtil;
import com.google.gson.Gson;

import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class SubmitOrderPresenter extends BasePresenter {
    private SubmitOrderActivity mActivity;
    private Dialog mLoadingDialog;

    public SubmitOrderPresenter(SubmitOrderActivity activity,Dialog dialog){
        this.mActivity = activity;
        this.mLoadingDialog = dialog;
    }
    /**
     * 获得订单列表
     */
    public void getOrder(String url, Map<String,String> params){
        mLoadingDialog.show();
        // BaseCallback gets an empty ShoppingCartRoot, the order-list failure string, the dialog
        // and the activity.
        HttpApiUtils.getInstance().post(url,params,new BaseCallback<ShoppingCartRoot,RespFaileInteface>(new ShoppingCartRoot(), R.string.get_order_list_failure,mLoadingDialog,mActivity) {
            @Override
            public void onError(RespFaileInteface eFaile, Exception e) {
                mActivity.upDataOrderUI(null);
            }

            @Override
            public void onSuccss(Response response,ShoppingCartRoot root) {
                super.onSuccss(response, root);
                // Only the result field is forwarded, after the base success handling has run.
                mActivity.upDataOrderUI(root.getResult());
            }
        });
    }

    /**
     * 提交订单
     */
    public void commitOder(String url, Map<String,String> params){
        mLoadingDialog.show();
        // The failure type here is UserLoginFailureBean. On success the server's msg is toasted,
        // then the whole root goes to the activity.
        HttpApiUtils.getInstance().post(url,params,new BaseCallback<CommitOrderRoot,UserLoginFailureBean>(new CommitOrderRoot(), R.string.commit_order_failure_,mLoadingDialog,mActivity) {
            @Override
            public void onSuccss(Response response,CommitOrderRoot commitOrderRoot) {
                super.onSuccss(response, commitOrderRoot);
                DisplayUtil.showToast(commitOrderRoot.getMsg());
                mActivity.upDataCommitUI(commitOrderRoot);
            }
        });
    }

    /**
     * 提交多个订单
     */
    public void commitOderMix(String url, Map<String,String> params){
        mLoadingDialog.show();
        HttpApiUtils.getInstance().post(url, params, new StringCallback() {
            @Override
            public void onErrorMsg(Call call, String messageInfo, int id) {
                mLoadingDialog.dismiss();
                if (!TextUtils.isEmpty(messageInfo)){
                    Gson gson = new Gson();
                    try {
                        UserLoginFailureBean failureBean = gson.fromJson(messageInfo,UserLoginFailureBean.class);
                        DisplayUtil.showToast(failureBean.getMsg());
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }else {
                    DisplayUtil.showToast(mActivity.getString(R.string.commit_order_failure_));
                }
            }

            @Override
            public void onResponse(String response, int id) {
                mLoadingDialog.dismiss();
                // Parsing runs without an empty-body check. Any exception, including one from a
                // null bean, is caught and printed.
                try {
                    Gson gson = new Gson();
                    OrderSubmitResultBean bean = gson.fromJson(response,OrderSubmitResultBean.class);
                    if(bean.getSuccess()){
                        // upDataCommitUI runs only when a non-empty orderIds string is present; a
                        // success without ids does nothing.
                        if (bean.getResult() != null && !TextUtils.isEmpty(bean.getResult().getOrderIds()))
                            mActivity.upDataCommitUI(bean.getResult().getOrderIds());
                    }else {
                        // When the server reports failure, its message is toasted only if it is
                        // not empty.
                        if (!TextUtils.isEmpty(bean.getMessage()))
                        DisplayUtil.showToast(bean.getMessage());
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 获得流水号
     */
    public void getPaymentSerialNumber(String url, Map<String,String> params){
        mLoadingDialog.show();
        HttpApiUtils.getInstance().post(url, params, new StringCallback() {
            @Override
            public void onErrorMsg(Call call, String messageInfo, int id) {
                mLoadingDialog.dismiss();
                // An empty error body shows nothing, because this handler has no fallback string;
                // only the dialog is dismissed.
                if (!TextUtils.isEmpty(messageInfo)){
                    Gson gson = new Gson();
                    try {
                        UserLoginFailureBean failureBean = gson.fromJson(messageInfo,UserLoginFailureBean.class);
                        DisplayUtil.showToast(failureBean.getMsg());
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onResponse(String response, int id) {
                mLoadingDialog.dismiss();
                if (!TextUtils.isEmpty(response)){
                    Gson gson = new Gson();
                    try {
                        PaymentSerialNumberResult paymentSerialNumberResult = gson.fromJson(response, PaymentSerialNumberResult.class);
                        // Payment goes ahead only when parsing gave an object with success set and
                        // a non-null result. In every other case the server message is toasted
                        // instead.
                        if (paymentSerialNumberResult!=null && paymentSerialNumberResult.getSuccess()
                                && paymentSerialNumberResult.getResult()!=null){
                            mActivity.goToPay(paymentSerialNumberResult.getResult());
                        }else {
                            DisplayUtil.showToast(paymentSerialNumberResult.getMessage());
                        }

                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        });
    }

}
