/*
 * Runs the network steps of the first registration screen and of login: checking whether a user
 * exists, requesting and checking a verification code, registering, and logging in. Each method
 * shows the loading dialog, posts the map to the given URL through HttpApiUtils, and dismisses the
 * dialog in both callbacks. Results move the flow on by calling RegistActivityOne (getMsgCount,
 * regiest, goToLogin, upDataUI). After a login, the user is stored in ShopApplication and
 * MainActivity is opened.
 */
package com.jalrero.hh.presenter;

import android.app.Dialog;
import android.text.TextUtils;

import com.jalrero.hh.R;
import com.jalrero.hh.ShopApplication;
import com.jalrero.hh.activity.RegistActivityOne;
import com.jalrero.hh.activity.home.MainActivity;
import com.jalrero.hh.bean.RegiestInfo;
import com.jalrero.hh.bean.UserInfoBeanRoot;
import com.jalrero.hh.bean.UserVerificationCode;
import com.jalrero.hh.bean.login.ExistUserBean;
import com.jalrero.hh.bean.login.UserLoginFailureBean;
import com.jalrero.hh.bean.login.ValidationVerificationCodeBean;
import com.jalrero.hh.http.HttpApiUtils;
import com.jalrero.hh.http.callback.StringCallback;
import com.jalrero.hh.presenter.base.BasePresenter;
import com.jalrero.hh.util.DisplayUtil;
import com.google.gson.Gson;

import java.util.Map;

import okhttp3.Call;

public class RegistOnePresenter extends BasePresenter {


    /**
     * The activity that receives results and supplies strings and navigation.
     */
    private RegistActivityOne mActivity;
    private Dialog mLoadingDialog;

    public RegistOnePresenter(RegistActivityOne activity, Dialog dialog) {
        this.mActivity = activity;
        this.mLoadingDialog = dialog;
    }



    //    是否存在用户
    public void existUserOrNo(String Url, Map<String, String> map) {
        mLoadingDialog.show();
        HttpApiUtils.getInstance().post(Url, map, new StringCallback() {
            @Override
            public void onErrorMsg(Call call, String errMsg, int id) {
                // A failed existence check only closes the dialog; no message is shown and the
                // flow stops here.
                mLoadingDialog.dismiss();
            }

            @Override
            public void onResponse(String response, int id) {
                mLoadingDialog.dismiss();
                if (!TextUtils.isEmpty(response)) {
                    Gson gson = new Gson();
                    try {
                        ExistUserBean existUserBean = gson.fromJson(response, ExistUserBean.class);
                        String result = existUserBean.getResult();
                        // The reply's result field decides the next step. Exactly "0" calls
                        // getMsgCount on the activity, and any other value, including null, shows
                        // the user_exist message. A reply that fails to parse is only printed.
                        if ("0".equals(result)) {
                            mActivity.getMsgCount();

                        } else {
                            DisplayUtil.showToast(mActivity.getString(R.string.user_exist));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                }
            }
        });
    }


    //    获取验证码
    public void taskAuthCode(String Url, Map<String, String> map) {
        mLoadingDialog.show();
        HttpApiUtils.getInstance().post(Url, map, new StringCallback() {
            @Override
            public void onErrorMsg(Call call, String errMsg, int id) {
                // Errors from the code request are silent apart from closing the dialog.
                mLoadingDialog.dismiss();
            }

            @Override
            public void onResponse(String response, int id) {
                mLoadingDialog.dismiss();
                if (!TextUtils.isEmpty(response)) {
                    Gson gson = new Gson();
                    try {
                        UserVerificationCode regiestInfo = gson.fromJson(response, UserVerificationCode.class);
                        // Unlike the reset-code flow, no toast is shown here; the parsed code
                        // object goes straight to upDataUI.
                        mActivity.upDataUI(regiestInfo);
                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                }
            }
        });
    }

    //    验证验证码
    public void validationVerificationCode(String Url, Map<String, String> map) {
        mLoadingDialog.show();
        HttpApiUtils.getInstance().post(Url, map, new StringCallback() {
            @Override
            public void onErrorMsg(Call call, String errMsg, int id) {
                mLoadingDialog.dismiss();
                // Transport errors, and parse errors further down, both show the same fixed retry
                // message.
                DisplayUtil.showToast("验证码验证失败，请重新输入");
            }

            @Override
            public void onResponse(String response, int id) {
                mLoadingDialog.dismiss();
                if (!TextUtils.isEmpty(response)) {
                    Gson gson = new Gson();
                    try {
                        ValidationVerificationCodeBean bean = gson.fromJson(response, ValidationVerificationCodeBean.class);
                        String resultCode = bean.getResultCode();
                        // Only resultCode "1" counts as a valid code and moves on to the
                        // activity's regiest step; any other code shows the server's
                        // resultMessage.
                        if ("1".equals(resultCode)) {
                            mActivity.regiest();
                        } else {
                            DisplayUtil.showToast(bean.getResultMessage());
                        }
                    } catch (Exception e) {
                        DisplayUtil.showToast("验证码验证失败，请重新输入");
                        e.printStackTrace();

                    }
                }
            }
        });
    }



    //    注册
    public void regiest(String Url, Map<String, String> map) {
        mLoadingDialog.show();
        HttpApiUtils.getInstance().post(Url, map, new StringCallback() {
            @Override
            public void onErrorMsg(Call call, String errMsg, int id) {
                mLoadingDialog.dismiss();
                DisplayUtil.showToast("注册失败");
            }

            @Override
            public void onResponse(String response, int id) {
                mLoadingDialog.dismiss();
                if (!TextUtils.isEmpty(response)) {
                    Gson gson = new Gson();
                    try {
                        RegiestInfo regiestInfo = gson.fromJson(response, RegiestInfo.class);
                        // Registration succeeds only for a non-null reply with resultCode "1": its
                        // message is toasted and the activity goes to login. Any other code, and
                        // any parse error, shows the fixed failure text.
                        if (regiestInfo != null && "1".equals(regiestInfo.getResultCode())) {
                            DisplayUtil.showToast(regiestInfo.getResultMessage());
                            mActivity.goToLogin();
                        } else {
                            DisplayUtil.showToast("注册失败");
                        }
                    } catch (Exception e) {
                        DisplayUtil.showToast("注册失败");
                        e.printStackTrace();

                    }
                }
            }
        });
    }

    /**
     * 登录成功将用户信息实体存放在本地
     *
     * @param Url
     * @param map
     */
    public void login(String Url, Map<String, String> map, final String userName, final String passWord) {
        mLoadingDialog.show();
        HttpApiUtils.getInstance().post(Url, map, new StringCallback() {
            @Override
            public void onErrorMsg(Call call, String errMsg, int id) {
                mLoadingDialog.dismiss();
                // A non-empty error body is parsed for its msg and toasted; an empty body closes
                // the dialog without any message.
                if (!TextUtils.isEmpty(errMsg)) {
                    //进行数据解析，将返回的errMsg转换为错误信息实体UserLoginFailureBean
                    Gson gson = new Gson();
                    try {
                        UserLoginFailureBean userLoginFailureBean = gson.fromJson(errMsg, UserLoginFailureBean.class);
                        DisplayUtil.showToast(userLoginFailureBean.getMsg());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onResponse(String response, int id) {
                mLoadingDialog.dismiss();
                if (!TextUtils.isEmpty(response)) {
                    Gson gson = new Gson();
                    try {
                        UserInfoBeanRoot userInfoBeanRoot = gson.fromJson(response, UserInfoBeanRoot.class);
                        // The result object, the typed user name and password, and the result's
                        // isSalesMan and shopId are stored in the application before MainActivity
                        // starts. If the reply has no result, the chained getters throw inside the
                        // try, the stack trace is printed, and no navigation happens.
                        ShopApplication.instance.setUserInfoBean(userInfoBeanRoot.getResult(), userName, passWord, userInfoBeanRoot.getResult().getIsSalesMan(), userInfoBeanRoot.getResult().getShopId());
                        mActivity.startActivity(MainActivity.class);
                        // The enter and exit animations are applied right after startActivity so
                        // that they affect this transition.
                        mActivity.overridePendingTransition(R.anim.in_left, R.anim.out_right);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}
