/*
 * Loads payment options and saves payment and delivery choices for PayOrSendWayActivity. Every
 * method posts through the HttpApiUtils singleton with a StringCallback and parses the body itself
 * with Gson. Exceptions from parsing or from the result checks are caught and printed, so a bad
 * reply leaves the screen unchanged. getPayData, saveSendType and saveSinceType show the shared
 * loading dialog and close it in both handlers; savePayType runs without the dialog.
 */
package com.jalrero.hh.presenter.mine;

import android.app.Dialog;
import android.text.TextUtils;

import com.jalrero.hh.R;
import com.jalrero.hh.activity.mine.order.PayOrSendWayActivity;
import com.jalrero.hh.bean.base.BaseSucessBean;
import com.jalrero.hh.bean.login.UserLoginFailureBean;
import com.jalrero.hh.bean.mine.order.PayTypeRoot;
import com.jalrero.hh.bean.mine.order.SaveSendRoot;
import com.jalrero.hh.bean.mine.order.SaveSinceRoot;
import com.jalrero.hh.http.HttpApiUtils;
import com.jalrero.hh.http.callback.StringCallback;
import com.jalrero.hh.presenter.base.BasePresenter;
import com.jalrero.hh.util.DisplayUtil;
import com.google.gson.Gson;

import java.util.Map;

import okhttp3.Call;

/**
 * 设置支付方式or设置配送方式 的presenter
 */
public class PayOrSendWayPresenter extends BasePresenter {

    private PayOrSendWayActivity mActivity;
    private Dialog mLoadingDialog;

    public PayOrSendWayPresenter(PayOrSendWayActivity activity, Dialog loadingDialog) {
        this.mActivity = activity;
        this.mLoadingDialog = loadingDialog;
    }


    /**
     * 获取支付方式按钮的数据
     *
     * @param strUrl
     * @param postParam
     */
    public void getPayData(String strUrl, Map<String, String> postParam) {
        mLoadingDialog.show();
        HttpApiUtils.getInstance().post(strUrl, postParam, new StringCallback() {
            @Override
            public void onErrorMsg(Call call, String messageInfo, int id) {
                mLoadingDialog.dismiss();
                // A non-empty error body is read as a UserLoginFailureBean and its msg is toasted.
                // An empty body falls back to the fixed pay-type failure string, and a body that
                // fails to parse shows nothing.
                if (!TextUtils.isEmpty(messageInfo)) {
                    Gson gson=new Gson();
                    try{
                        UserLoginFailureBean failureBean=gson.fromJson(messageInfo,UserLoginFailureBean.class);
                        DisplayUtil.showToast(failureBean.getMsg());
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }else {
                    DisplayUtil.showToast(mActivity.getString(R.string.get_pay_type_data_failure));
                }
            }

            @Override
            public void onResponse(String response, int id) {
                mLoadingDialog.dismiss();
                if (!TextUtils.isEmpty(response)) {
                    Gson gson = new Gson();
                    try {
                        PayTypeRoot payTypeRoot = gson.fromJson(response, PayTypeRoot.class);
                        // If parsing yields null, getResult() throws inside the try and is caught,
                        // so upDataPayUI is simply not called.
                        mActivity.upDataPayUI(payTypeRoot.getResult());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }


    /**
     * 选择配送方式 立即配送
     *
     * @param strUrl
     * @param postParam
     */
    public void saveSendType(String strUrl, Map<String, String> postParam) {
        mLoadingDialog.show();
        HttpApiUtils.getInstance().post(strUrl, postParam, new StringCallback() {
            @Override
            public void onErrorMsg(Call call, String messageInfo, int id) {
                // Failures of both delivery saves only close the dialog; unlike getPayData, no
                // toast is shown.
                mLoadingDialog.dismiss();
            }

            @Override
            public void onResponse(String response, int id) {
                mLoadingDialog.dismiss();
                if (!TextUtils.isEmpty(response)) {
                    Gson gson = new Gson();
                    try {
                        SaveSendRoot saveSendRoot = gson.fromJson(response, SaveSendRoot.class);
                        // Forwards only when the root, its result and the first cart entry's items
                        // are all non-null. An empty cart list makes get(0) throw, and the catch
                        // absorbs it, so the UI is not updated.
                        if (saveSendRoot != null && saveSendRoot.getResult() != null
                                && saveSendRoot.getResult().getShoppingCartVos()
                                .get(0).getItems() != null) {
                            mActivity.upDataSaveSendTypeUI(saveSendRoot.getResult());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 设置支付方式
     *
     * @param strUrl
     * @param postParam
     */
    public void savePayType(String strUrl, Map<String, String> postParam) {
        HttpApiUtils.getInstance().post(strUrl, postParam, new StringCallback() {
            @Override
            public void onErrorMsg(Call call, String messageInfo, int id) {
                // Every failure shows the same fixed string; the error body is not read.
                DisplayUtil.showToast(R.string.save_pay_type_failure);
            }

            @Override
            public void onResponse(String response, int id) {
                if (!TextUtils.isEmpty(response)) {
                    Gson gson = new Gson();
                    try {
                        BaseSucessBean baseSucessBean = gson.fromJson(response, BaseSucessBean.class);
                        // Only a reply whose getSuccess() is true reaches updatePaySucess; a false
                        // one is ignored with no message.
                        if (baseSucessBean.getSuccess()) {
                            mActivity.updatePaySucess();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }


    /**
     * 选择配送方式 上门自提
     * @param strUrl
     * @param postParam
     */
    public void saveSinceType(String strUrl, Map<String, String> postParam) {
        mLoadingDialog.show();
        HttpApiUtils.getInstance().post(strUrl, postParam, new StringCallback() {
            @Override
            public void onErrorMsg(Call call, String messageInfo, int id) {
                mLoadingDialog.dismiss();
            }

            @Override
            public void onResponse(String response, int id) {
                mLoadingDialog.dismiss();
                try {
                    Gson gson = new Gson();
                    if (!TextUtils.isEmpty(response)) {
                        SaveSinceRoot saveSinceRoot = gson.fromJson(response, SaveSinceRoot.class);
                        // Same guard as saveSendType, including the get(0) on the first cart
                        // entry.
                        if (saveSinceRoot != null && saveSinceRoot.getResult() != null && saveSinceRoot.getResult().getShoppingCartVos().get(0).getItems()!=null) {
                            // Unlike saveSendType, which passes getResult(), this passes the whole
                            // SaveSinceRoot to the activity.
                            mActivity.upDataSinceTypeUI(saveSinceRoot);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
