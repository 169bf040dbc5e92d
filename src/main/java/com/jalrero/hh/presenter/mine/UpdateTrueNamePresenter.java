/*
 * Sends a change-of-name request and hands the parsed reply back to the owning screen. A call to
 * upDateTrueName shows the shared loading dialog and posts the caller's url and params through the
 * HttpApiUtils singleton. Each callback dismisses the dialog before doing anything else, so the
 * dialog closes on every outcome.
 */
package com.jalrero.hh.presenter.mine;

import android.app.Dialog;
import android.text.TextUtils;

import com.jalrero.hh.R;
import com.jalrero.hh.activity.mine.UpdateTrueNameActivity;
import com.jalrero.hh.bean.mine.UpDateNameBean;
import com.jalrero.hh.http.HttpApiUtils;
import com.jalrero.hh.http.callback.StringCallback;
import com.jalrero.hh.presenter.base.BasePresenter;
import com.jalrero.hh.util.DisplayUtil;
import com.google.gson.Gson;

import java.util.Map;

import okhttp3.Call;

/**
 * ProjectName: HH<br></br>
 * PackageName: com.jalrero.hh.activity.mine<br></br>
 * ClassName: UpdateTrueNamePresenter<br></br>
 * Description: 修改用户名presenter层<br></br>
 */
public class UpdateTrueNamePresenter extends BasePresenter {

    private UpdateTrueNameActivity mActivity;
    private Dialog mLoadingDialog;

    public UpdateTrueNamePresenter(UpdateTrueNameActivity activity, Dialog loadingDialog) {
        mActivity = activity;
        mLoadingDialog = loadingDialog;
    }

    /**
     * 修改用户名
     */
    public void upDateTrueName(String url, Map<String, String> params) {
        mLoadingDialog.show();
        HttpApiUtils.getInstance().post(url, params, new StringCallback() {

            @Override
            public void onErrorMsg(Call call, String messageInfo, int id) {
                mLoadingDialog.dismiss();
                // Network or server errors ignore messageInfo and show only the fixed failure
                // string.
                DisplayUtil.showToast(mActivity.getString(R.string.update_failure));
            }

            @Override
            public void onResponse(String response, int id) {
                mLoadingDialog.dismiss();
                // A null or empty body closes the dialog but shows no toast and makes no UI
                // update.
                if (!TextUtils.isEmpty(response)) {
                    Gson gson = new Gson();
                    try {
                        UpDateNameBean upDateNameBean = gson.fromJson(response, UpDateNameBean.class);
                        // The bean goes to the activity without any status check here; a body Gson
                        // cannot parse is only printed, and upDateUI is then not called.
                        mActivity.upDateUI(upDateNameBean);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}
