/*
 * Handles the order coupon screen: listing the coupons and applying or cancelling one. Each method
 * shows the loading dialog, posts through the HttpApiUtils singleton and dismisses the dialog at
 * the start of either callback. The body is parsed with Gson and forwarded to the activity. Parse
 * exceptions are printed, and an empty body changes nothing.
 */
package com.jalrero.hh.presenter.cart;

import android.app.Dialog;
import android.text.TextUtils;

import com.jalrero.hh.R;
import com.jalrero.hh.activity.cart.OrderCouponActivity;
import com.jalrero.hh.bean.cart.OrderCouponRoot;
import com.jalrero.hh.bean.cart.ShoppingCartRoot;
import com.jalrero.hh.http.HttpApiUtils;
import com.jalrero.hh.http.callback.StringCallback;
import com.jalrero.hh.presenter.base.BasePresenter;
import com.jalrero.hh.util.DisplayUtil;
import com.google.gson.Gson;

import java.util.Map;

import okhttp3.Call;

public class OrderCouponPresenter extends BasePresenter {

    private OrderCouponActivity mActivity;
    private Dialog mLoadingDialog;

    public OrderCouponPresenter(OrderCouponActivity acitivity,Dialog dialog){
        this.mActivity = acitivity;
        this.mLoadingDialog = dialog;
    }

    /**
     * 获得优惠券列表
     */
    public void getCouponsList(String url, Map<String,String> params){
        mLoadingDialog.show();
        HttpApiUtils.getInstance().post(url, params, new StringCallback() {
            @Override
            public void onErrorMsg(Call call, String messageInfo, int id) {
                // A failed list load only hides the dialog. No message is shown and the activity
                // is not updated.
                mLoadingDialog.dismiss();
            }

            @Override
            public void onResponse(String response, int id) {
                mLoadingDialog.dismiss();
                if (!TextUtils.isEmpty(response)){
                    Gson gson = new Gson();
                    try {
                        OrderCouponRoot root = gson.fromJson(response, OrderCouponRoot.class);
                        // The whole root is passed on without any check of its fields.
                        mActivity.upDataCouponUI(root);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 取消使用优惠券
     */
    public void cancleCoupon(String url, Map<String,String> params){
        mLoadingDialog.show();
        HttpApiUtils.getInstance().post(url, params, new StringCallback() {
            @Override
            public void onErrorMsg(Call call, String messageInfo, int id) {
                mLoadingDialog.dismiss();
                // Failure gives a fixed message and leaves the activity's coupon state as it was.
                DisplayUtil.showToast(mActivity.getString(R.string.cancle_coupon_failure));
            }

            @Override
            public void onResponse(String response, int id) {
                mLoadingDialog.dismiss();
                if (!TextUtils.isEmpty(response)){
                    Gson gson = new Gson();
                    try {
                        ShoppingCartRoot root = gson.fromJson(response, ShoppingCartRoot.class);
                        // Cancelling replies with the cart payload shape, and only its result is
                        // forwarded. Gson leaves that result null if the field is missing from the
                        // body.
                        mActivity.upDataCancleCouponStatus(root.getResult());
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 使用优惠券
     */
    public void useCoupon(String url, Map<String,String> params){
        mLoadingDialog.show();
        HttpApiUtils.getInstance().post(url, params, new StringCallback() {
            @Override
            public void onErrorMsg(Call call, String messageInfo, int id) {
                mLoadingDialog.dismiss();
                // A failure only toasts, so the activity keeps the coupon state it had before the
                // call.
                DisplayUtil.showToast(mActivity.getString(R.string.use_coupon_failure));
            }

            @Override
            public void onResponse(String response, int id) {
                mLoadingDialog.dismiss();
                if (!TextUtils.isEmpty(response)){
                    Gson gson = new Gson();
                    try {
                        ShoppingCartRoot root = gson.fromJson(response, ShoppingCartRoot.class);
                        // The reply has the same shape as in cancleCoupon; its result goes to the
                        // use-coupon handler instead.
                        mActivity.upDataUseCouponStatus(root.getResult());
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}
