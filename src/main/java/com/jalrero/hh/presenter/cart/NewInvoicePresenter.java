/*
 * Drives the new-invoice screen: listing invoice titles, loading the invoice content choices, and
 * saving and deleting a title. Each request is a post through the HttpApiUtils singleton, and each
 * reply goes back to the activity's update methods. Three StringCallback failure handlers share
 * one pattern. A non-empty error body is read as a UserLoginFailureBean and its msg is toasted. An
 * empty body shows a fixed failure string instead. Saving uses a BaseCallback, which is handed the
 * dialog and the activity.
 */
package com.jalrero.hh.presenter.cart;

import android.app.Dialog;
import android.text.TextUtils;

import com.jalrero.hh.R;
import com.jalrero.hh.activity.cart.NewInvoiceActivity;
import com.jalrero.hh.bean.base.BaseSucessBean;
import com.jalrero.hh.bean.base.RespFaileInteface;
import com.jalrero.hh.bean.cart.InvoiceList;
import com.jalrero.hh.bean.cart.InvoiceTitleRoot;
import com.jalrero.hh.bean.cart.SaveInvoiceTitleBean;
import com.jalrero.hh.bean.login.UserLoginFailureBean;
import com.jalrero.hh.http.HttpApiUtils;
import com.jalrero.hh.http.callback.BaseCallback;
import com.jalrero.hh.http.callback.StringCallback;
import com.jalrero.hh.presenter.base.BasePresenter;
import com.jalrero.hh.util.DisplayUtil;
import com.google.gson.Gson;

import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class NewInvoicePresenter extends BasePresenter {

    private NewInvoiceActivity mActivity;
    private Dialog mLoadingDialog;
    public NewInvoicePresenter(NewInvoiceActivity acitivity,Dialog dialog){
        this.mActivity = acitivity;
        this.mLoadingDialog = dialog;
    }

    /**
     * 获得发票抬头列表
     */
    public void getInvoiceTitle(String url){
        // Posts with no params and without the loading dialog, so neither path shows or dismisses
        // it.
        HttpApiUtils.getInstance().post(url,null,new StringCallback() {
            @Override
            public void onErrorMsg(Call call, String messageInfo, int id) {
                // If the error body cannot be parsed, the exception is printed and no message
                // appears at all.
                if (!TextUtils.isEmpty(messageInfo)){
                    Gson gson = new Gson();
                    try {
                        UserLoginFailureBean failureBean = gson.fromJson(messageInfo,UserLoginFailureBean.class);
                        DisplayUtil.showToast(failureBean.getMsg());
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }else {
                    DisplayUtil.showToast(mActivity.getString(R.string.get_invoice_title_failure));
                }
            }

            @Override
            public void onResponse(String response, int id) {
                if (!TextUtils.isEmpty(response)){
                    Gson gson = new Gson();
                    try {
                        InvoiceTitleRoot root = gson.fromJson(response,InvoiceTitleRoot.class);
                        // The whole parsed root is handed over, and no field of it is checked
                        // here.
                        mActivity.upDataInvoiceTitleUI(root);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 获得发票内容
     */
    public void getInvoiceContent(String url, Map<String,String> params){
        // The dialog shown here is dismissed first thing in both callbacks below.
        mLoadingDialog.show();
        HttpApiUtils.getInstance().post(url,params,new StringCallback() {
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
                    DisplayUtil.showToast(mActivity.getString(R.string.get_invoice_content_failure));
                }
            }

            @Override
            public void onResponse(String response, int id) {
                mLoadingDialog.dismiss();
                if (!TextUtils.isEmpty(response)){
                    Gson gson = new Gson();
                    try {
                        InvoiceList invoiceList = gson.fromJson(response,InvoiceList.class);
                        // Only the result part of the list reaches the activity. Any exception
                        // while parsing or updating is printed, and the screen keeps its old
                        // content.
                        mActivity.upDataContentUI(invoiceList.getResult());
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 保存发票抬头
     */
    public void saveInvoiceTitle(String url,Map<String,String> params){
        mLoadingDialog.show();
        HttpApiUtils.getInstance().post(url,params,new BaseCallback<SaveInvoiceTitleBean,RespFaileInteface>(new SaveInvoiceTitleBean(), R.string.save_invoice_title_failure,mLoadingDialog,mActivity) {
            @Override
            public void onSuccss(Response response,SaveInvoiceTitleBean saveInvoiceTitleBean) {
                super.onSuccss(response, saveInvoiceTitleBean);
                // upDataSaveUI is skipped when the base callback delivers no response.
                if (response == null) {
                    return;
                }
                mActivity.upDataSaveUI();
            }
        });
    }

    /**
     * 删除发票抬头
     */
    public void deleteInvoiceTitle(String url,Map<String,String> params, final int position){
        // position is final so the success handler can tell the activity which row to remove.
        mLoadingDialog.show();
        HttpApiUtils.getInstance().post(url,params,new StringCallback() {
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
                    DisplayUtil.showToast(mActivity.getString(R.string.delete_invoice_title_failure));
                }
            }

            @Override
            public void onResponse(String response, int id) {
                mLoadingDialog.dismiss();
                if (!TextUtils.isEmpty(response)){
                    Gson gson = new Gson();
                    try {
                        BaseSucessBean sucessBean = gson.fromJson(response,BaseSucessBean.class);
                        // The row is removed only when the body reports success. A false flag just
                        // closes the dialog, with no toast and no change.
                        if (sucessBean.getSuccess()){
                            mActivity.upDataDeleteUI(position);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        });

    }
}
