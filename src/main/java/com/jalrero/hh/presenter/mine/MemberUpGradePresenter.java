/*
 * Submits a member upgrade request as form parameters and routes the JSON answer back to
 * MemberUpGradeActivity. The shared loading dialog is shown before posting and is dismissed only
 * in the refusal and error paths. On success, closing it is left to the activity.
 */
package com.jalrero.hh.presenter.mine;

import android.app.Dialog;
import android.text.TextUtils;

import com.jalrero.hh.R;
import com.jalrero.hh.activity.mine.MemberUpGradeActivity;
import com.jalrero.hh.bean.base.BaseSucessBean;
import com.jalrero.hh.http.HttpApiUtils;
import com.jalrero.hh.presenter.base.BasePresenter;
import com.jalrero.hh.util.DisplayUtil;
import com.google.gson.Gson;

import java.util.Map;

import okhttp3.Call;

public class MemberUpGradePresenter extends BasePresenter {

    private Dialog mLoadingDialog;
    private MemberUpGradeActivity mActivity;

    public MemberUpGradePresenter(MemberUpGradeActivity activity, Dialog dialog) {
        this.mActivity = activity;
        this.mLoadingDialog = dialog;
    }

    /**
     * A non-empty answer that reports success calls upDataUi, which dismisses the dialog; a refusal
     * or an error is dismissed and toasted here.
     */
    public void membreUpGrade(String pathUrl, Map<String, String> parmas) {
        // This show is paired with a dismiss only in onErrorMsg, in the refusal branch, or in
        // upDataUi.
        mLoadingDialog.show();
        HttpApiUtils.getInstance().post(pathUrl, parmas, new com.jalrero.hh.http.callback.StringCallback() {
            // On error the dialog is dismissed and a failure toast is shown.
            @Override
            public void onErrorMsg(Call call, String messageInfo, int id) {
                mLoadingDialog.dismiss();
                DisplayUtil.showToast(mActivity.getString(R.string.commite_failure));
            }

            @Override
            public void onResponse(String response, int id) {
                // With an empty response neither branch runs, so nothing in this callback
                // dismisses the dialog or shows a toast.
                if(!TextUtils.isEmpty(response)){
                    Gson gson = new Gson();
                    try {
                        BaseSucessBean sucessBean = gson.fromJson(response, BaseSucessBean.class);
                        // Only the success flag is read on success; msg is used only to explain a
                        // refusal.
                        if (sucessBean.getSuccess()) {
                            mActivity.upDataUi();
                        } else {
                            mLoadingDialog.dismiss();
                            DisplayUtil.showToast(sucessBean.getMsg());
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}
