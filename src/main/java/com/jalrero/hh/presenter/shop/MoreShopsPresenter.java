/*
 * Fetches a shop list for MoreShopsActivity with one POST, keeping the supplied loading dialog
 * visible while the request is in flight. The parsed MoreShopsListBean is handed back to the
 * activity through upDataUI. Whichever callback runs dismisses the dialog as its first step.
 */
package com.jalrero.hh.presenter.shop;

import android.app.Dialog;
import android.text.TextUtils;

import com.jalrero.hh.R;
import com.jalrero.hh.activity.shop.MoreShopsActivity;
import com.jalrero.hh.bean.MoreShopsListBean;
import com.jalrero.hh.http.HttpApiUtils;
import com.jalrero.hh.http.callback.StringCallback;
import com.jalrero.hh.presenter.base.BasePresenter;
import com.jalrero.hh.util.DisplayUtil;
import com.google.gson.Gson;

import java.util.Map;

import okhttp3.Call;

public class MoreShopsPresenter extends BasePresenter {
    private MoreShopsActivity mActivity;
    private Dialog mLoadingDialog;

    public MoreShopsPresenter(MoreShopsActivity activity, Dialog loadingDialog) {
        mActivity = activity;
        mLoadingDialog = loadingDialog;
    }


    /**
     * Shows the dialog and posts params to urlProList, then returns at once; the activity is only
     * updated later from onResponse.
     */
    public void getMoreShops(String urlProList, Map<String, String> params) {
        mLoadingDialog.show();
        HttpApiUtils.getInstance().post(urlProList, params, new StringCallback() {
            @Override
            public void onErrorMsg(Call call, String messageInfo, int id) {
                mLoadingDialog.dismiss();
                // On a network or server error, messageInfo is ignored and the fixed list-failure
                // string from resources is toasted.
                DisplayUtil.showToast(mActivity.getString(R.string.failure_to_get_pro_list));
            }

            @Override
            public void onResponse(String response, int id) {
                mLoadingDialog.dismiss();
                // An empty body shows the same failure toast as an error. A body that fails to
                // parse as MoreShopsListBean is only logged, so the user sees no message and
                // upDataUI is not called.
                if (!TextUtils.isEmpty(response)) {
                    Gson gson = new Gson();
                    try {
                        MoreShopsListBean proBean = gson.fromJson(response, MoreShopsListBean.class);
                        mActivity.upDataUI(proBean);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    DisplayUtil.showToast(mActivity.getString(R.string.failure_to_get_pro_list));
                }
            }
        });
    }
}
