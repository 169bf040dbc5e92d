/*
 * Drives the forgotten-password screen. It posts form fields to the server either to get a reset
 * code or to set a new password, and turns the JSON reply into toasts or calls back into
 * ForgetPasswordActivity. Each request goes through the shared HttpApiUtils instance with an
 * anonymous StringCallback. The loading dialog is shown before each post, and both callbacks
 * dismiss it first, so it closes whatever the outcome.
 */
package com.jalrero.hh.presenter;

import android.app.Dialog;
import android.text.TextUtils;

import com.jalrero.hh.R;
import com.jalrero.hh.activity.ForgetPasswordActivity;
import com.jalrero.hh.bean.ResetPwdSucess;
import com.jalrero.hh.bean.UserVerificationCode;
import com.jalrero.hh.bean.login.UserLoginFailureBean;
import com.jalrero.hh.http.HttpApiUtils;
import com.jalrero.hh.http.callback.StringCallback;
import com.jalrero.hh.presenter.base.BasePresenter;
import com.jalrero.hh.util.DisplayUtil;
import com.google.gson.Gson;

import java.util.Map;

import okhttp3.Call;

public class ForgetPasswordPresenter extends BasePresenter {


    /**
     * The screen this presenter reports back to; it supplies string resources and receives
     * upDataUI and finish calls.
     */
    private ForgetPasswordActivity mActivity;
    private Dialog mLoadingDialog;

    public ForgetPasswordPresenter(ForgetPasswordActivity activity, Dialog dialog) {
        this.mActivity = activity;
        this.mLoadingDialog = dialog;
    }

    //    获取验证码
    public void taskResetCode(String Url, Map<String, String> map) {
        mLoadingDialog.show();
        // The map is sent as the POST parameters to Url, and the result arrives in one of the two
        // callbacks below.
        HttpApiUtils.getInstance().post(Url, map, new StringCallback() {
            @Override
            public void onErrorMsg(Call call, String errMsg, int id) {
                mLoadingDialog.dismiss();
                // A non-empty error body is read as a UserLoginFailureBean and its msg is toasted,
                // and a body that fails to parse is only printed. An empty body falls back to the
                // get_count_failure string.
                if (!TextUtils.isEmpty(errMsg)) {
                    try {
                        //进行数据解析，将返回的errMsg转换为错误信息实体UserLoginFailureBean
                        Gson gson = new Gson();
                        UserLoginFailureBean userLoginFailureBean = gson.fromJson(errMsg, UserLoginFailureBean.class);
                        DisplayUtil.showToast(userLoginFailureBean.getMsg());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    DisplayUtil.showToast(mActivity.getString(R.string.get_count_failure));
                }
            }

            @Override
            public void onResponse(String response, int id) {
                mLoadingDialog.dismiss();
                // An empty reply does nothing beyond closing the dialog. Otherwise the server's
                // result message is toasted and the parsed code object goes to upDataUI; a parse
                // error is printed and the screen is left as it is.
                if (!TextUtils.isEmpty(response)) {
                    Gson gson = new Gson();
                    try {
                        UserVerificationCode regiestInfo = gson.fromJson(response, UserVerificationCode.class);
                        DisplayUtil.showToast(regiestInfo.getResultMessage());
                        mActivity.upDataUI(regiestInfo);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }


    //    重置密码
    public void resetPwd(String Url, Map<String, String> map) {
        mLoadingDialog.show();
        HttpApiUtils.getInstance().post(Url, map, new StringCallback() {
            @Override
            public void onErrorMsg(Call call, String errMsg, int id) {
                mLoadingDialog.dismiss();
                if (!TextUtils.isEmpty(errMsg)) {
                    //进行数据解析，将返回的errMsg转换为错误信息实体UserLoginFailureBean
                    Gson gson = new Gson();
                    try {
                        UserLoginFailureBean userLoginFailureBean = gson.fromJson(errMsg, UserLoginFailureBean.class);
                        DisplayUtil.showToast(userLoginFailureBean.getMsg());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    DisplayUtil.showToast(mActivity.getString(R.string.reset_password_failure));
                }
            }

            @Override
            public void onResponse(String response, int id) {
                mLoadingDialog.dismiss();

                if (!TextUtils.isEmpty(response)) {
                    Gson gson = new Gson();
                    try {
                        ResetPwdSucess resetPwdSucess = gson.fromJson(response, ResetPwdSucess.class);
                        // On success a toast is shown and the screen is closed. The message check
                        // below runs independently, so a success reply that also carries a result
                        // message shows a second toast, and a failed reply shows only its message.
                        if (resetPwdSucess != null && resetPwdSucess.getSuccess()) {
                            DisplayUtil.showToast(mActivity.getString(R.string.reset_pwd_sucess));
                            mActivity.finish();
                        }
                        if (resetPwdSucess != null && !TextUtils.isEmpty(resetPwdSucess.getResultMessage())) {
                            DisplayUtil.showToast(resetPwdSucess.getResultMessage());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }


}
