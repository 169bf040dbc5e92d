/*
 * Logs the user out from MySettingActivity. loginOut posts to the fixed URL_LOGIN_OUT endpoint
 * with no parameters. Only when the parsed BaseSucessBean reports success does it call clear() on
 * the ShopApplication instance and post a LoginStateEvent with code 0 on the default EventBus. It
 * then opens LoginActivity and finishes the activities tracked by AppManager.
 */
package com.jalrero.hh.presenter.mine;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;

import com.jalrero.hh.R;
import com.jalrero.hh.ShopApplication;
import com.jalrero.hh.activity.base.AppManager;
import com.jalrero.hh.activity.login.LoginActivity;
import com.jalrero.hh.activity.mine.MySettingActivity;
import com.jalrero.hh.bean.base.BaseSucessBean;
import com.jalrero.hh.event.LoginStateEvent;
import com.jalrero.hh.http.HttpApiUtils;
import com.jalrero.hh.http.URLManage;
import com.jalrero.hh.http.callback.StringCallback;
import com.jalrero.hh.presenter.base.BasePresenter;
import com.jalrero.hh.util.DisplayUtil;
import com.google.gson.Gson;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class MySettingPresenter extends BasePresenter {

    private Dialog mLoadingDialog;
    private MySettingActivity mActivity;

    public MySettingPresenter(MySettingActivity activity, Dialog loadingDialog) {
        mLoadingDialog = loadingDialog;
        mActivity = activity;
    }

    public void loginOut() {
        mLoadingDialog.show();
        HttpApiUtils.getInstance().post(URLManage.URL_LOGIN_OUT, null, new StringCallback() {
            @Override
            public void onErrorMsg(Call call, String messageInfo, int id) {
                mLoadingDialog.dismiss();
                DisplayUtil.showToast(mActivity.getString(R.string.loginout_failure));
            }

            @Override
            public void onResponse(String response, int id) {
                mLoadingDialog.dismiss();
                // An empty reply, a false success flag or a parse error leaves the user on the
                // settings screen with no toast.
                if (!TextUtils.isEmpty(response)) {
                    Gson gson = new Gson();
                    try {
                        BaseSucessBean baseSucessBean = gson.fromJson(response, BaseSucessBean.class);
                        if (baseSucessBean.getSuccess()) {
                            DisplayUtil.showToast(mActivity.getString(R.string.loginout_sucess));
                            ShopApplication.instance.clear();
                            EventBus.getDefault().post(new LoginStateEvent(0));
                            // startActivity only queues the launch, so calling it before
                            // finishAllActivity lets LoginActivity open after the existing
                            // activities are finished; mActivity is also still usable as the
                            // Intent's context at this point.
                            Intent intent = new Intent(mActivity, LoginActivity.class);
                            mActivity.startActivity(intent);
                            AppManager.getAppManager().finishAllActivity();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        });
    }


}
