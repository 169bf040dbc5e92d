/*
 * Sends a sex-change request for the ModifySexActivity screen and routes the reply back to it. The
 * presenter shows the shared loading dialog and posts the given parameters through the
 * HttpApiUtils singleton. When the reply arrives it dismisses the dialog, parses the JSON into an
 * UpDateNameBean, and hands that bean to the activity through upDateSexUI.
 */
package com.jalrero.hh.presenter.mine;

import android.app.Dialog;
import android.text.TextUtils;

import com.jalrero.hh.R;
import com.jalrero.hh.activity.mine.ModifySexActivity;
import com.jalrero.hh.bean.mine.UpDateNameBean;
import com.jalrero.hh.http.HttpApiUtils;
import com.jalrero.hh.http.callback.StringCallback;
import com.jalrero.hh.presenter.base.BasePresenter;
import com.jalrero.hh.util.DisplayUtil;
import com.google.gson.Gson;

import java.util.Map;

import okhttp3.Call;

public class ModifySexPresenter extends BasePresenter {

    private Dialog mLoadingDialog;
    private ModifySexActivity mActivity;

    public ModifySexPresenter(ModifySexActivity activity, Dialog loadingDialog) {
        mActivity = activity;
        mLoadingDialog = loadingDialog;
    }

    /**
     * 修改性别
     *
     * @param requestUrl
     * @param params
     */
    public void upDateSex(String requestUrl, Map<String, String> params) {

        // The dialog is shown before posting, and both callbacks dismiss it first, so the dialog
        // closes whichever way the request ends.
        mLoadingDialog.show();
        HttpApiUtils.getInstance().post(requestUrl, params, new StringCallback() {
            @Override
            public void onErrorMsg(Call call, String messageInfo, int id) {
                mLoadingDialog.dismiss();
                DisplayUtil.showToast(mActivity.getString(R.string.update_failure));
            }

            @Override
            public void onResponse(String response, int id) {
                mLoadingDialog.dismiss();
                // An empty body shows no toast and makes no UI call; only a parse failure or a
                // network error shows the update-failure message.
                if (!TextUtils.isEmpty(response)) {
                    Gson gson = new Gson();
                    try {
                        UpDateNameBean upDateNameBean = gson.fromJson(response, UpDateNameBean.class);
                        mActivity.upDateSexUI(upDateNameBean);
                    } catch (Exception e) {
                        e.printStackTrace();
                        DisplayUtil.showToast(mActivity.getString(R.string.update_failure));

                    }

                }
            }
        });
    }
}
