/*
 * Fetches suggestion data for SuggestListFragment: the request is posted through the HttpApiUtils
 * singleton while the shared loading dialog is up, the body is parsed with Gson into
 * SuggestListResp, and its result is handed to the fragment.
 */
package com.jalrero.hh.presenter.mine;

import android.app.Dialog;
import android.text.TextUtils;

import com.jalrero.hh.bean.mine.SuggestListResp;
import com.jalrero.hh.fragment.mine.SuggestListFragment;
import com.jalrero.hh.http.HttpApiUtils;
import com.jalrero.hh.http.callback.StringCallback;
import com.jalrero.hh.presenter.base.BasePresenter;
import com.google.gson.Gson;

import java.util.Map;

import okhttp3.Call;

public class SuggestListPresenter extends BasePresenter {

    private SuggestListFragment mFragment;
    private Dialog mLoadingDialog;

    public SuggestListPresenter(SuggestListFragment fragment, Dialog loadingDialog) {
        this.mFragment=fragment;
        this.mLoadingDialog=loadingDialog;
    }

    public void getSuggestionData(String url, Map<String ,String>map){
        mLoadingDialog.show();
        HttpApiUtils.getInstance().post(url, map, new StringCallback() {
            @Override
            public void onErrorMsg(Call call, String messageInfo, int id) {
                // A failed request closes the dialog and undoes a load-more's page advance; no
                // message is shown.
                mLoadingDialog.dismiss();
                mFragment.upDataSuggestionUIFailure();
            }

            @Override
            public void onResponse(String response, int id) {
                mLoadingDialog.dismiss();
                if(!TextUtils.isEmpty(response)){
                    Gson gson=new Gson();
                    try {
                        SuggestListResp suggestListResp=gson.fromJson(response,SuggestListResp.class);
                        // Only a status of exactly 200 updates the fragment. Any other status, an
                        // empty body or a parse exception closes the dialog and leaves the
                        // fragment alone, without calling its failure hook.
                        if(suggestListResp!=null&&suggestListResp.getStatus()==200){
                            mFragment.upDataSuggestionUI(suggestListResp.getResult());
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}
