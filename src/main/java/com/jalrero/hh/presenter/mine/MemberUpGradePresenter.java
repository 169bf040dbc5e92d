package com.jalrero.hh.presenter.mine;

import android.app.Dialog;
import android.text.TextUtils;

import com.jalrero.hh.R;
import com.jalrero.hh.activity.mine.MemberUpGradeActivity;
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
     * Any non-empty response calls upDataUi without parsing or checking for success. The dialog is
     * dismissed in this method only on error.
     */
    public void membreUpGrade(String pathUrl, Map<String, String> parmas) {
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
