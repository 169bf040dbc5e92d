/*
 * Runs the shop screens' network calls: shop info, adding or removing a collection, and shop
 * renovation data, each as a POST wrapped in a loading dialog. Each constructor sets either an
 * activity or a SaleManHome fragment as the view. The info and renovation callbacks check the
 * activity first and otherwise use the fragment. The collection call leaves reply handling to
 * BaseCallback and then reloads shop info through the activity.
 */
package com.jalrero.hh.presenter.shop;

import android.app.Dialog;
import android.text.TextUtils;

import com.jalrero.hh.R;
import com.jalrero.hh.activity.shop.ShopActivity;
import com.jalrero.hh.bean.base.BaseSucessBean;
import com.jalrero.hh.bean.login.UserLoginFailureBean;
import com.jalrero.hh.bean.shop.ShopInfoRoot;
import com.jalrero.hh.bean.shop.ShopRenovationRoot;
import com.jalrero.hh.fragment.saleman.SaleManHome;
import com.jalrero.hh.http.HttpApiUtils;
import com.jalrero.hh.http.callback.BaseCallback;
import com.jalrero.hh.http.callback.StringCallback;
import com.jalrero.hh.presenter.base.BasePresenter;
import com.jalrero.hh.util.DisplayUtil;
import com.google.gson.Gson;

import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class ShopPresenter extends BasePresenter {
    /**
     * Set only by the activity constructor and null when the fragment constructor is used; the
     * callbacks test it to pick their target.
     */
    private ShopActivity mActivity;
    private Dialog mLoadingDialog;
    /**
     * Set only by the fragment constructor; stays null when an activity is supplied.
     */
    private SaleManHome fragment;

    public ShopPresenter(ShopActivity shopActivity, Dialog waitingProgressDialog) {
        mActivity = shopActivity;
        mLoadingDialog = waitingProgressDialog;
    }

    /**
     * Fragment variant: mActivity stays null, so the info and renovation callbacks take their
     * fragment branch.
     */
    public ShopPresenter(SaleManHome fragment, Dialog shopDialog) {
        this.fragment = fragment;
        mLoadingDialog = shopDialog;
    }

    /**
     * Posts params to URL_MINE_SHOP and passes root.getResult(), not the whole root, to the view's
     * upDataShopInfoUI.
     */
    public void getShopInfo(String URL_MINE_SHOP, Map<String, String> params) {
        mLoadingDialog.show();
        HttpApiUtils.getInstance().post(URL_MINE_SHOP, params, new StringCallback() {
            @Override
            public void onErrorMsg(Call call, String messageInfo, int id) {
                mLoadingDialog.dismiss();
                if (!TextUtils.isEmpty(messageInfo)) {
                    Gson gson = new Gson();
                    try {
                        UserLoginFailureBean failureBean = gson.fromJson(messageInfo, UserLoginFailureBean.class);
                        DisplayUtil.showToast(failureBean.getMsg());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // The string is read through the dialog's context, which exists for both
                    // constructors, whereas mActivity is null in the fragment case.
                    DisplayUtil.showToast(mLoadingDialog.getContext().getString(R.string.get_shop_info_failure));
                }
            }

            @Override
            public void onResponse(String response, int id) {
                mLoadingDialog.dismiss();
                if (!TextUtils.isEmpty(response)) {
                    Gson gson = new Gson();
                    try {
                        ShopInfoRoot root = gson.fromJson(response, ShopInfoRoot.class);
                        if (mActivity != null) {
                            mActivity.upDataShopInfoUI(root.getResult());
                        } else {
                            fragment.upDataShopInfoUI(root.getResult());
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        });
    }

    /**
     * 添加或取消收藏
     *
     * @param urlCollecte
     * @param params
     */
    public void addOrCancleCollection(String urlCollecte, Map<String, String> params) {
        mLoadingDialog.show();
        // BaseCallback receives empty success and failure beans, the network-error string id, the
        // dialog and the activity. Its own handling of them lives in BaseCallback; this override
        // only adds a follow-up step on success.
        HttpApiUtils.getInstance().post(urlCollecte, params, new BaseCallback<BaseSucessBean, UserLoginFailureBean>(new BaseSucessBean(), new UserLoginFailureBean(), R.string.check_your_network, mLoadingDialog, mActivity) {
            @Override
            public void onSuccss(Response response, BaseSucessBean baseBean) {
                // The super call runs BaseCallback's success handling first, then getShopInfo
                // reloads the shop so the new collection state is shown.
                super.onSuccss(response, baseBean);
                mActivity.getShopInfo();
            }
        });
    }

    public void getShopRenovation(String urlRenovation, Map<String, String> params) {
        mLoadingDialog.show();
        HttpApiUtils.getInstance().post(urlRenovation, params, new StringCallback() {
            @Override
            public void onErrorMsg(Call call, String messageInfo, int id) {
                // Errors here only dismiss the dialog; no toast is shown.
                mLoadingDialog.dismiss();
            }

            @Override
            public void onResponse(String response, int id) {
                mLoadingDialog.dismiss();
                if (!TextUtils.isEmpty(response)) {
                    try {
                        Gson gson = new Gson();
                        ShopRenovationRoot root = gson.fromJson(response, ShopRenovationRoot.class);
                        // Same activity-first routing as getShopInfo, but the whole
                        // ShopRenovationRoot is passed rather than an inner result.
                        if (mActivity != null) {
                            mActivity.upDataRenovationUI(root);
                        } else {
                            fragment.upDataRenovationUI(root);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        });
    }
}
