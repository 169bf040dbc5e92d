/*
 * Loads and deletes the user's messages for MineMessageActivity by posting form parameters through
 * HttpApiUtils. Both calls show the shared dialog and dismiss it first in each callback. A list
 * answer is parsed into MessageRoot and handed over whole, and transport errors go to
 * upDataUiFailure. A delete answer is read as BaseSucessBean, and only on success is the activity
 * told to clear its message ids.
 */
package com.jalrero.hh.presenter.mine;

import android.app.Dialog;
import android.text.TextUtils;

import com.jalrero.hh.R;
import com.jalrero.hh.activity.mine.MineMessageActivity;
import com.jalrero.hh.bean.base.BaseSucessBean;
import com.jalrero.hh.bean.mine.MessageRoot;
import com.jalrero.hh.http.HttpApiUtils;
import com.jalrero.hh.presenter.base.BasePresenter;
import com.jalrero.hh.util.DisplayUtil;
import com.google.gson.Gson;

import java.util.Map;

import okhttp3.Call;

public class MineMessageListPresenter extends BasePresenter {

    private MineMessageActivity mActivity;
    private Dialog mLoadingDialog;

    public MineMessageListPresenter(MineMessageActivity mActivity,Dialog dialog){
        this.mActivity=mActivity;
        this.mLoadingDialog=dialog;
    }
    //获取消息列表
    public void getMessgaeList(String pathUrl, Map<String, String> parmas) {
        mLoadingDialog.show();
        HttpApiUtils.getInstance().post(pathUrl, parmas, new com.jalrero.hh.http.callback.StringCallback() {
            @Override
            public void onErrorMsg(Call call, String messageInfo, int id) {
                mLoadingDialog.dismiss();
                // Only transport errors reach upDataUiFailure; an empty or unparseable body calls
                // neither update method.
                mActivity.upDataUiFailure();
            }

            @Override
            public void onResponse(String response, int id) {
                mLoadingDialog.dismiss();
                if(!TextUtils.isEmpty(response)){
                    Gson gson = new Gson();
                    try {
                        // No success flag is checked: the MessageRoot goes to the activity as
                        // parsed, and any parse error is only logged.
                        MessageRoot messageRoot=gson.fromJson(response,MessageRoot.class);
                        mActivity.upDataUi(messageRoot);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     *
     * 删除消息
     */
    public void deleteMessage(String url,Map<String,String>parmas){
        mLoadingDialog.show();
        HttpApiUtils.getInstance().post(url, parmas, new com.jalrero.hh.http.callback.StringCallback() {
            @Override
            public void onErrorMsg(Call call, String messageInfo, int id) {
                mLoadingDialog.dismiss();
                DisplayUtil.showToast(mActivity.getString(R.string.delete_message_failure));
            }

            @Override
            public void onResponse(String response, int id) {
                mLoadingDialog.dismiss();
                if(!TextUtils.isEmpty(response)){
                    Gson gson = new Gson();
                    try {
                        BaseSucessBean bean = gson.fromJson(response, BaseSucessBean.class);
                        if(bean.getSuccess()){
                            DisplayUtil.showToast(mActivity.getString(R.string.delete_message_sucess));
                            // The ids are cleared only after a confirmed success, so a failed
                            // delete keeps them for a retry.
                            mActivity.clearMessageIds();
                        }else{
                            // A refusal shows the same failure string as a transport error, not
                            // the server's message.
                            DisplayUtil.showToast(mActivity.getString(R.string.delete_message_failure));
                        }

                    }catch (Exception e){
                        // Unlike the list request, a parse failure here also shows the delete
                        // failure toast.
                        DisplayUtil.showToast(mActivity.getString(R.string.delete_message_failure));
                        e.printStackTrace();
                    }
                }
            }
        });

    }
}
