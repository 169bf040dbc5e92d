/*
 * Fetches coupon data for MyCouponsActivity in two independent requests, one for coupon counts and
 * one for the coupon list. Both use a single shared loading dialog, post through the HttpApiUtils
 * singleton, and parse the JSON reply with Gson. Only the result part of each parsed bean is
 * passed to the activity. Because the dialog is shared, if both requests run together, the first
 * reply to arrive dismisses it while the second is still pending.
 */
package com.jalrero.hh.presenter.mine;

import android.app.Dialog;
import android.text.TextUtils;

import com.jalrero.hh.R;
import com.jalrero.hh.activity.mine.MyCouponsActivity;
import com.jalrero.hh.bean.mine.CouponCountStateBeanRoot;
import com.jalrero.hh.bean.mine.MyCouponBean;
import com.jalrero.hh.http.HttpApiUtils;
import com.jalrero.hh.http.callback.StringCallback;
import com.jalrero.hh.presenter.base.BasePresenter;
import com.jalrero.hh.util.DisplayUtil;
import com.google.gson.Gson;

import java.util.Map;

import okhttp3.Call;

public class MyCouponsPresenter extends BasePresenter {

    private MyCouponsActivity mActivity;
    private Dialog mLoadingDialg;

    public MyCouponsPresenter(MyCouponsActivity activity, Dialog loadingDialg) {
        mActivity = activity;
        mLoadingDialg = loadingDialg;
    }

    public void getCouponsCount(String requestUrl, Map<String, String> params) {
        mLoadingDialg.show();
        HttpApiUtils.getInstance().post(requestUrl, params, new StringCallback() {
            @Override
            public void onErrorMsg(Call call, String messageInfo, int id) {
                mLoadingDialg.dismiss();
            }

            @Override
            public void onResponse(String response, int id) {
                mLoadingDialg.dismiss();
                if (!TextUtils.isEmpty(response)) {
                    Gson gson = new Gson();
                    try {
                        CouponCountStateBeanRoot couponCountStateBeanRoot = gson.fromJson(response, CouponCountStateBeanRoot.class);
                        // Only the result field of the parsed bean is passed on; an exception
                        // raised while parsing or during this call is caught and logged.
                        mActivity.upDataCuponCount(couponCountStateBeanRoot.getResult());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        });
    }


    public void getCouponsListData(String requestUrl, Map<String, String> params) {
        mLoadingDialg.show();
        HttpApiUtils.getInstance().post(requestUrl, params, new StringCallback() {
            @Override
            public void onErrorMsg(Call call, String messageInfo, int id) {
                // Unlike the count request, a list failure also calls upDataCouponsListFailure, so
                // the activity is told the list could not be loaded in addition to the toast.
                DisplayUtil.showToast(mActivity.getString(R.string.get_discount_card_failure));
                mLoadingDialg.dismiss();
                mActivity.upDataCouponsListFailure();

            }

            @Override
            public void onResponse(String response, int id) {
                mLoadingDialg.dismiss();
                if (!TextUtils.isEmpty(response)) {
                    Gson gson = new Gson();
                    try {
                        MyCouponBean myCouponBean = gson.fromJson(response, MyCouponBean.class);
                        mActivity.upDataCouponsList(myCouponBean.getResult());

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        });
    }
}
