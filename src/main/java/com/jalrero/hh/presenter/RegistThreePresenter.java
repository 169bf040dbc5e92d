/*
 * Sends the registration form of the third registration step and passes the parsed RegiestInfo
 * reply to RegistActivityThree. The loading dialog is shown for the request and dismissed in both
 * callbacks.
 */
package com.jalrero.hh.presenter;

import android.app.Dialog;
import android.text.TextUtils;

import com.jalrero.hh.activity.RegistActivityThree;
import com.jalrero.hh.bean.RegiestInfo;
import com.jalrero.hh.http.HttpApiUtils;
import com.jalrero.hh.http.callback.StringCallback;
import com.jalrero.hh.presenter.base.BasePresenter;
import com.google.gson.Gson;

import java.util.Map;

import okhttp3.Call;

public class RegistThreePresenter extends BasePresenter {
    private RegistActivityThree mActivity;
    private Dialog mLoadingDialog;

    public RegistThreePresenter(RegistActivityThree activity, Dialog dialog) {
        this.mActivity = activity;
        this.mLoadingDialog = dialog;
    }


    public void regiest(String Url, Map<String, String> map) {
        mLoadingDialog.show();
        HttpApiUtils.getInstance().post(Url, map, new StringCallback() {
            @Override
            public void onErrorMsg(Call call, String errMsg, int id) {
                // No message is shown for an error, whatever its body; the dialog is simply
                // closed.
                mLoadingDialog.dismiss();
                if (!TextUtils.isEmpty(errMsg)) {
                    Gson gson = new Gson();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                mLoadingDialog.dismiss();
                // Any non-empty reply goes to upDataUI without its result code being checked, so
                // the activity decides between success and failure. An empty reply or a parse
                // error leaves the screen unchanged.
                if (!TextUtils.isEmpty(response)) {
                    Gson gson = new Gson();
                    try {
                        RegiestInfo regiestInfo = gson.fromJson(response, RegiestInfo.class);
                        mActivity.upDataUI(regiestInfo);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}
