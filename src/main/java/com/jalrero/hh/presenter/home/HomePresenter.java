/*
 * Loads the home screen for HomeFragment with two chained POST requests that share one loading
 * dialog. getHomePageData shows the dialog and parses the body with Gson into HomeBeanRoot. It
 * hands the result to the fragment and then starts getRecommentData. getRecommentData posts
 * through a BaseCallback that receives the same dialog, and it reports the recommend list, or its
 * failure, back to the fragment. getRecommentData can also be called on its own with true, which
 * is passed straight through to upDataRecommendUI.
 */
package com.jalrero.hh.presenter.home;

import android.app.Dialog;
import android.text.TextUtils;

import com.jalrero.hh.R;
import com.jalrero.hh.activity.home.MainActivity;
import com.jalrero.hh.bean.base.RespFaileInteface;
import com.jalrero.hh.bean.cart.CartRecommendRoot;
import com.jalrero.hh.bean.home.HomeBeanRoot;
import com.jalrero.hh.fragment.home.HomeFragment;
import com.jalrero.hh.http.HttpApiUtils;
import com.jalrero.hh.http.URLManage;
import com.jalrero.hh.http.callback.BaseCallback;
import com.jalrero.hh.http.callback.StringCallback;
import com.jalrero.hh.presenter.base.BasePresenter;
import com.google.gson.Gson;

import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class HomePresenter extends BasePresenter {
    private HomeFragment mFragment;
    /**
     * The caller creates this dialog and passes it in; both requests use it, and it is passed on
     * to the BaseCallback of the recommend request.
     */
    private Dialog mloadingDialog;

    public HomePresenter(HomeFragment fragment, Dialog dialog) {
        this.mFragment = fragment;
        this.mloadingDialog = dialog;
    }

    public void getHomePageData(String url, Map<String, String> params) {
        mloadingDialog.show();
        HttpApiUtils.getInstance().post(url, params, new StringCallback() {
            @Override
            public void onErrorMsg(Call call, String messageInfo, int id) {
               // A transport error only closes the dialog. The fragment gets no callback and no
               // recommend request follows.
               mloadingDialog.dismiss();
            }

            // An empty response or a parse failure dismisses the dialog and skips the
            // recommend request.
            @Override
            public void onResponse(String response, int id) {
                // The loading dialog stays up and is handed on to the recommend request
                if (!TextUtils.isEmpty(response)) {
                    Gson gson = new Gson();
                    try {
                        HomeBeanRoot root = gson.fromJson(response, HomeBeanRoot.class);
                        // upDataHomeUI runs inside the try, so an exception it throws is also
                        // caught and closes the dialog without the recommend request.
                        mFragment.upDataHomeUI(root);
                        // Passing false makes upDataRecommendUI replace the list with the first
                        // page, on the first load and on a pull down alike.
                        getRecommentData(URLManage.URL_CART_RECOMMENT, mFragment.recommentParams(), false);
                    } catch (Exception e) {
                        e.printStackTrace();
                        mloadingDialog.dismiss();
                    }
                } else {
                    mloadingDialog.dismiss();
                }
            }

        });
    }

    /**
     * isFrist is captured by the callback and passed unchanged to upDataRecommendUI.
     */
    public void getRecommentData(String url, Map<String, String> params, boolean isFrist) {
        // BaseCallback gets an empty CartRecommendRoot as its target, the failure message
        // resource, the shared dialog and the host activity cast to MainActivity. The fragment
        // must be attached to a MainActivity when this runs, or the cast throws
        // ClassCastException.
        HttpApiUtils.getInstance().post(url, params, new BaseCallback<CartRecommendRoot, RespFaileInteface>(new CartRecommendRoot(), R.string.get_cart_recomment_failure, mloadingDialog, (MainActivity) mFragment.getActivity()) {
            @Override
            public void onSuccss(Response response, CartRecommendRoot recommendRoot) {
                super.onSuccss(response, recommendRoot);
                // The base handling runs first, then the fragment updates the list.
                mFragment.upDataRecommendUI(recommendRoot, isFrist);
            }

            @Override
            public void onError(RespFaileInteface eFaile, Exception e) {
                super.onError(eFaile, e);
                // After the base error handling, the fragment is told that the recommend load
                // failed.
                mFragment.upDataRecommendUIFailure();
            }

        });

    }

}
