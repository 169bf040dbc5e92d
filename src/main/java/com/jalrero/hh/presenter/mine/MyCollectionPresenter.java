/*
 * Loads and deletes the user's product collections for MyCollectionActivity. Each of the two
 * request methods shows the loading dialog, posts its parameters through the HttpApiUtils
 * singleton, dismisses the dialog in whichever callback runs, then parses the reply with Gson. A
 * fetched list goes to upDataCollectionsUI. A successful delete tells the activity to clear its
 * collection IDs.
 */
package com.jalrero.hh.presenter.mine;

import android.app.Dialog;
import android.text.TextUtils;

import com.jalrero.hh.R;
import com.jalrero.hh.activity.mine.MyCollectionActivity;
import com.jalrero.hh.bean.base.BaseSucessBean;
import com.jalrero.hh.bean.mine.ProductCollectionRootBean;
import com.jalrero.hh.http.HttpApiUtils;
import com.jalrero.hh.http.callback.StringCallback;
import com.jalrero.hh.presenter.base.BasePresenter;
import com.jalrero.hh.util.DisplayUtil;
import com.google.gson.Gson;

import java.util.Map;

import okhttp3.Call;

public class MyCollectionPresenter extends BasePresenter {

    private MyCollectionActivity mActivity;
    private Dialog mLoadingDialog;

    public MyCollectionPresenter(MyCollectionActivity activity, Dialog loadingDialog) {
        mActivity = activity;
        mLoadingDialog = loadingDialog;
    }

    /**
     * Fetches the product collection list using the caller's params and hands the parsed
     * ProductCollectionRootBean to the activity.
     */
    public void getProductionCollectionsData(String requestUrl, Map<String, String> params) {
        mLoadingDialog.show();
        HttpApiUtils.getInstance().post(requestUrl, params, new StringCallback() {
            @Override
            public void onErrorMsg(Call call, String messageInfo, int id) {
                mLoadingDialog.dismiss();
                DisplayUtil.showToast(mActivity.getString(R.string.failure_to_get_pro_list));
            }

            @Override
            public void onResponse(String response, int id) {
                mLoadingDialog.dismiss();
                // An empty body shows the list-failure toast, but a body that fails to parse is
                // only logged and leaves the list as it was.
                if (!TextUtils.isEmpty(response)) {
                    Gson gson = new Gson();
                    try {
                        ProductCollectionRootBean productCollectionRootBean = gson.fromJson(response, ProductCollectionRootBean.class);
                        mActivity.upDataCollectionsUI(productCollectionRootBean);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    DisplayUtil.showToast(mActivity.getString(R.string.failure_to_get_pro_list));
                }
            }
        });
    }

    /**
     * Posts a delete for the collections described by params; the success toast and the
     * clearCollectionsIDs call happen only when the reply parses and its success flag is true.
     */
    public void deleteCollections(String requestUrl, Map<String, String> params) {
        mLoadingDialog.show();
        HttpApiUtils.getInstance().post(requestUrl, params, new StringCallback() {
            @Override
            public void onErrorMsg(Call call, String messageInfo, int id) {
                mLoadingDialog.dismiss();
                DisplayUtil.showToast(mActivity.getString(R.string.delete_pro_failure));
            }

            @Override
            public void onResponse(String response, int id) {
                mLoadingDialog.dismiss();
                if (!TextUtils.isEmpty(response)) {
                    Gson gson = new Gson();
                    try {
                        BaseSucessBean baseSucessBean = gson.fromJson(response, BaseSucessBean.class);
                        // A false success flag, an empty body or a parse error produces no toast
                        // here; only a network error shows the delete-failure message.
                        if (baseSucessBean.getSuccess()) {
                            DisplayUtil.showToast(mActivity.getString(R.string.delete_pro_sucess));
                            mActivity.clearCollectionsIDs();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}
