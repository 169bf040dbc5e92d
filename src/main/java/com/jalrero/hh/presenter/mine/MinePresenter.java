/*
 * Fills MineFragment with order counts and user details, using three POSTs that send no form
 * parameters. The two count calls parse OrderNumBean and pass a flag and a number source to
 * updateNum. getSaleManValetOders sends false with getOrderParam, and getSaleManAllOrders sends
 * true with getResult. User details go to upDataUI without a success check. Each call shows the
 * shared dialog, dismisses it on error, and dismisses it at the start of each response.
 */
package com.jalrero.hh.presenter.mine;

import android.app.Dialog;
import android.text.TextUtils;

import com.jalrero.hh.bean.mine.OrderNumBean;
import com.jalrero.hh.bean.mine.UserDetailInfoRoot;
import com.jalrero.hh.fragment.mine.MineFragment;
import com.jalrero.hh.http.HttpApiUtils;
import com.jalrero.hh.presenter.base.BasePresenter;
import com.google.gson.Gson;

import okhttp3.Call;

public class MinePresenter extends BasePresenter {

    private MineFragment mFragment;
    private Dialog mLoadingDialog;

    public MinePresenter(MineFragment mFragment, Dialog dialog) {
        this.mFragment = mFragment;
        this.mLoadingDialog = dialog;
    }

    /**
     * 获取待处理 已完成
     **/
    public void getSaleManValetOders(String url) {
        mLoadingDialog.show();
        HttpApiUtils.getInstance().post(url,null, new com.jalrero.hh.http.callback.StringCallback() {
            @Override
            public void onErrorMsg(Call call, String messageInfo, int id) {
                // Errors only close the dialog; the fragment keeps its earlier counts and no toast
                // appears.
                mLoadingDialog.dismiss();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    // The dismiss sits first inside the try, so it runs before any parsing can
                    // throw.
                    mLoadingDialog.dismiss();
                    if (!TextUtils.isEmpty(response)) {
                        Gson gson = new Gson();
                        OrderNumBean root = gson.fromJson(response, OrderNumBean.class);
                        // A false isSuccess leaves the counts unchanged, silently.
                        if (root.isSuccess()) {
                            mFragment.updateNum(false, root.getOrderParam());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
    *  获取统计数据
    *
    */
    public void getSaleManAllOrders(String url) {
        mLoadingDialog.show();
        HttpApiUtils.getInstance().post(url,null, new com.jalrero.hh.http.callback.StringCallback() {
            @Override
            public void onErrorMsg(Call call, String messageInfo, int id) {
                mLoadingDialog.dismiss();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    mLoadingDialog.dismiss();
                    if (!TextUtils.isEmpty(response)) {
                        Gson gson = new Gson();
                        OrderNumBean root = gson.fromJson(response, OrderNumBean.class);
                        if (root.isSuccess()) {
                            // The flag true sets this call apart from getSaleManValetOders when
                            // updateNum handles the numbers.
                            mFragment.updateNum(true, root.getResult());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    //获取用户详细信息
    public void getUserInfo(String url) {
        mLoadingDialog.show();
        HttpApiUtils.getInstance().post(url,null, new com.jalrero.hh.http.callback.StringCallback() {
            @Override
            public void onErrorMsg(Call call, String messageInfo, int id) {
                mLoadingDialog.dismiss();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    mLoadingDialog.dismiss();
                    if (!TextUtils.isEmpty(response)) {
                        Gson gson = new Gson();
                        UserDetailInfoRoot root = gson.fromJson(response, UserDetailInfoRoot.class);
                        // There is no success check, so getResult goes to upDataUI even if it is
                        // null; an exception thrown inside upDataUI is caught and logged here.
                        mFragment.upDataUI(root.getResult());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

}
