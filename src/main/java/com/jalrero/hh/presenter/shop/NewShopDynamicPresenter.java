/*
 * Loads new-product data for NewShopDynamicActivity with one POST, wrapped in the supplied loading
 * dialog. A successful body is parsed into ShopNewProductRoot and passed to upDataDynamicUI. An
 * error body is parsed as a UserLoginFailureBean so the server's own msg can be toasted, with a
 * fixed resource string when the error carries no text.
 */
package com.jalrero.hh.presenter.shop;

import android.app.Dialog;
import android.text.TextUtils;

import com.jalrero.hh.R;
import com.jalrero.hh.activity.shop.NewShopDynamicActivity;
import com.jalrero.hh.bean.login.UserLoginFailureBean;
import com.jalrero.hh.bean.shop.ShopNewProductRoot;
import com.jalrero.hh.http.HttpApiUtils;
import com.jalrero.hh.http.callback.StringCallback;
import com.jalrero.hh.presenter.base.BasePresenter;
import com.jalrero.hh.util.DisplayUtil;
import com.google.gson.Gson;

import java.util.Map;

import okhttp3.Call;

public class NewShopDynamicPresenter extends BasePresenter {
    private NewShopDynamicActivity mActivity;
    private Dialog mLoadigDialog;

    public NewShopDynamicPresenter(NewShopDynamicActivity newShopDynamicActivity, Dialog waitingProgressDialog) {
        mActivity = newShopDynamicActivity;
        mLoadigDialog = waitingProgressDialog;
    }


    /**
     * The dialog is shown before the request and dismissed as the first step of either callback,
     * so it closes whether the call succeeds or fails.
     */
    public void getShopDynamicData(String URL_GET_NEW_PRODUCT, Map<String, String> params) {
        mLoadigDialog.show();
        HttpApiUtils.getInstance().post(URL_GET_NEW_PRODUCT, params, new StringCallback() {
            @Override
            public void onErrorMsg(Call call, String messageInfo, int id) {
                mLoadigDialog.dismiss();
                // messageInfo is treated as JSON with a msg field. If parsing throws, the
                // exception is only logged and no toast appears.
                if (!TextUtils.isEmpty(messageInfo)) {
                    try {
                        Gson gson = new Gson();
                        UserLoginFailureBean failureBean = gson.fromJson(messageInfo, UserLoginFailureBean.class);
                        DisplayUtil.showToast(failureBean.getMsg());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    DisplayUtil.showToast(mActivity.getResources().getString(R.string.failure_get_shop_dynamic));
                }
            }

            @Override
            public void onResponse(String response, int id) {
                mLoadigDialog.dismiss();
                // Unlike the error path, an empty success body shows no toast and leaves the
                // activity untouched.
                if (!TextUtils.isEmpty(response)) {
                    try {
                        Gson gson = new Gson();
                        ShopNewProductRoot root = gson.fromJson(response, ShopNewProductRoot.class);
                        mActivity.upDataDynamicUI(root);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}
