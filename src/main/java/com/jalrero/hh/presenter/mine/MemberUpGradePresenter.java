package com.jalrero.hh.presenter.mine;

import android.app.Dialog;
import android.text.TextUtils;

import com.jalrero.hh.activity.mine.MemberUpGradeActivity;
import com.jalrero.hh.http.HttpApiUtils;
import com.jalrero.hh.presenter.base.BasePresenter;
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
     * Any non-empty response calls upDataUi without parsing or checking for success. The dialog is
     * not dismissed in this method.
     */
    public void membreUpGrade(String pathUrl, Map<String, String> parmas) {
        mLoadingDialog.show();
        HttpApiUtils.getInstance().post(pathUrl, parmas, new com.jalrero.hh.http.callback.StringCallback() {
            // Errors are ignored here: no toast, and the dialog is left as it is.
            @Override
            public void onErrorMsg(Call call, String messageInfo, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                if(!TextUtils.isEmpty(response)){
                    Gson gson = new Gson();
                    try {
                        mActivity.upDataUi();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}
