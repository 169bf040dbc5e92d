/*
 * Handles the password change screen in two steps: requesting a mobile verification code, then
 * submitting the new password. Each step posts form parameters through HttpApiUtils, shows the
 * shared dialog and dismisses it in both callbacks. In onErrorMsg, messageInfo is parsed as JSON
 * so that the server's resultMessage can be toasted. Successful answers are handed to the
 * activity's upDataUI.
 */
package com.jalrero.hh.presenter.mine;

import android.app.Dialog;
import android.text.TextUtils;

import com.jalrero.hh.R;
import com.jalrero.hh.activity.mine.ModifyPasswordActivity;
import com.jalrero.hh.bean.UserVerificationCode;
import com.jalrero.hh.bean.base.BaseFailureBean;
import com.jalrero.hh.bean.mine.UpDatePwdBean;
import com.jalrero.hh.http.HttpApiUtils;
import com.jalrero.hh.presenter.base.BasePresenter;
import com.jalrero.hh.util.DisplayUtil;
import com.google.gson.Gson;

import java.util.Map;

import okhttp3.Call;

public class ModifyPasswordPresenter extends BasePresenter {

    private ModifyPasswordActivity mActivity;
    private Dialog mLoadingDialog;

    public ModifyPasswordPresenter(ModifyPasswordActivity mActivity, Dialog mLoadingDialog) {
        this.mActivity = mActivity;
        this.mLoadingDialog = mLoadingDialog;
    }

    /**
     *
     * 获取手机验证码
     */
    public void getMobileCode(String pathUrl, Map<String, String> parmas) {
        mLoadingDialog.show();
        HttpApiUtils.getInstance().post(pathUrl,parmas, new com.jalrero.hh.http.callback.StringCallback() {
            @Override
            public void onErrorMsg(Call call, String messageInfo, int id) {
                mLoadingDialog.dismiss();
                // An empty or non-JSON error message shows no toast at all.
                if(!TextUtils.isEmpty(messageInfo)){
                    Gson gson = new Gson();
                    try {
                        UserVerificationCode userVerificationCode = gson.fromJson(messageInfo, UserVerificationCode.class);
                        DisplayUtil.showToast(userVerificationCode.getResultMessage());
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onResponse(String response, int id) {
                mLoadingDialog.dismiss();
                if(!TextUtils.isEmpty(response)){
                    Gson gson = new Gson();
                    try {
                        UserVerificationCode userVerificationCode = gson.fromJson(response, UserVerificationCode.class);
                        // Success is the string resultCode "1"; any other code shows the fixed
                        // send_code_failure text, not the server's message.
                        if("1".equals(userVerificationCode.getResultCode())){
                            // The whole parsed bean is handed to the activity.
                            mActivity.upDataUI(userVerificationCode);
                        }else{
                            DisplayUtil.showToast(mActivity.getString(R.string.send_code_failure));
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 提交修改密码
     *
     */
    public void upDataPassord(String url,Map<String,String> parmas){
        mLoadingDialog.show();
        HttpApiUtils.getInstance().post(url,parmas, new com.jalrero.hh.http.callback.StringCallback() {
            @Override
            public void onErrorMsg(Call call, String messageInfo, int id) {
                mLoadingDialog.dismiss();
                if(!TextUtils.isEmpty(messageInfo)){
                    Gson gson = new Gson();
                    try {
                        // Here the error is parsed as BaseFailureBean, while the code request uses
                        // UserVerificationCode; the toast comes from getResultMessage in both.
                        BaseFailureBean baseFailureBean = gson.fromJson(messageInfo, BaseFailureBean.class);
                        DisplayUtil.showToast(baseFailureBean.getResultMessage());
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onResponse(String response, int id) {
                mLoadingDialog.dismiss();
                if(!TextUtils.isEmpty(response)){
                    Gson gson = new Gson();
                    try {
                        UpDatePwdBean bean = gson.fromJson(response, UpDatePwdBean.class);
                        if(bean.getSuccess()){
                            // The success toast is shown before upDataUI runs.
                            DisplayUtil.showToast(mActivity.getString(R.string.updata_password_sucess));
                            mActivity.upDataUI();
                        }else{
                            // A refusal with no resultMessage shows nothing, so the user sees only
                            // the dialog close.
                            if(!TextUtils.isEmpty(bean.getResultMessage())){
                                DisplayUtil.showToast(bean.getResultMessage());
                            }
                        }

                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}
