/*
 * Submits a complaint for AddSuggestActivity as one POST, reports the outcome in toasts and closes
 * the activity when the server accepts it. Both callbacks dismiss the shared dialog first and then
 * read the server's message. The error text is parsed as a UserLoginFailureBean for its msg. A
 * response body counts as accepted only when its status field equals 200.
 */
package com.jalrero.hh.presenter.mine;

import android.app.Dialog;
import android.text.TextUtils;

import com.jalrero.hh.R;
import com.jalrero.hh.activity.mine.AddSuggestActivity;
import com.jalrero.hh.bean.base.BaseBean;
import com.jalrero.hh.bean.login.UserLoginFailureBean;
import com.jalrero.hh.http.HttpApiUtils;
import com.jalrero.hh.http.callback.StringCallback;
import com.jalrero.hh.presenter.base.BasePresenter;
import com.jalrero.hh.util.DisplayUtil;
import com.google.gson.Gson;

import java.util.Map;

import okhttp3.Call;

public class AddSuggestPresenter extends BasePresenter {
    private AddSuggestActivity mActivity;
    private Dialog mLoadingDialog;

    public AddSuggestPresenter(AddSuggestActivity activity, Dialog loadingdialog) {
        this.mActivity = activity;
        this.mLoadingDialog = loadingdialog;
    }

    public void addComplaint(String url, Map<String, String> params) {
        mLoadingDialog.show();
        HttpApiUtils.getInstance().post(url, params, new StringCallback() {
            @Override
            public void onErrorMsg(Call call, String messageInfo, int id) {
                mLoadingDialog.dismiss();
                // The error text is treated as a JSON body. If it does not parse, only the trace
                // is printed and no toast appears.
                if (!TextUtils.isEmpty(messageInfo)) {
                    try {
                        Gson gson = new Gson();
                        UserLoginFailureBean failureBean = gson.fromJson(messageInfo, UserLoginFailureBean.class);
                        DisplayUtil.showToast(failureBean.getMsg());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    DisplayUtil.showToast(mActivity.getResources().getString(R.string.commite_failure));
                }


            }

            @Override
            public void onResponse(String response, int id) {
                mLoadingDialog.dismiss();
                // An empty body gives no toast and leaves the activity open.
                if (!TextUtils.isEmpty(response)) {
                    Gson gson = new Gson();
                    try {
                        BaseBean bean = gson.fromJson(response, BaseBean.class);
                        if (bean.getStatus() == 200) {
                            DisplayUtil.showToast(mActivity.getResources().getString(R.string.commite_sucess));
                            mActivity.finish();
                        } else {
                            // Any other status, for example 400, shows the server's own msg
                            // instead of a fixed string.
                            DisplayUtil.showToast(bean.getMsg());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

}
