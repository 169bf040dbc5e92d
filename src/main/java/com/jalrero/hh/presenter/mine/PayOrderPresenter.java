/*
 * Loads an order's details for the payment screen and can cancel that order, reporting to the
 * PayOrderActivity given at construction. Both requests show the shared loading dialog and use a
 * BaseCallback built with a fresh bean and a failure string. A successful cancel shows a toast,
 * posts RefreshMineOrderEvent so subscribers can reload their order data, and then finishes the
 * screen.
 */
package com.jalrero.hh.presenter.mine;

import android.app.Dialog;

import com.jalrero.hh.R;
import com.jalrero.hh.activity.mine.order.PayOrderActivity;
import com.jalrero.hh.bean.base.BaseSucessBean;
import com.jalrero.hh.bean.base.RespFaileInteface;
import com.jalrero.hh.bean.mine.order.OrderDetailBeanRoot;
import com.jalrero.hh.event.RefreshMineOrderEvent;
import com.jalrero.hh.http.HttpApiUtils;
import com.jalrero.hh.http.callback.BaseCallback;
import com.jalrero.hh.presenter.base.BasePresenter;
import com.jalrero.hh.util.DisplayUtil;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 支付页面的presenter
 */
public class PayOrderPresenter extends BasePresenter {

    private PayOrderActivity mActivity;
    private Dialog mLoadingDialog;

    public PayOrderPresenter(PayOrderActivity activity, Dialog loadingDialog) {
        mActivity = activity;
        mLoadingDialog=loadingDialog;
    }

    //获取订单详情数据
    public void getOrderDetail(String strUrl,Map<String,String> map){
        mLoadingDialog.show();
        HttpApiUtils.getInstance().post(strUrl, map, new BaseCallback<OrderDetailBeanRoot, RespFaileInteface>(new OrderDetailBeanRoot(),
                R.string.failure_get_order_detail, mLoadingDialog,mActivity) {
            @Override
            public void onSuccss(okhttp3.Response response, OrderDetailBeanRoot orderDetailBeanRoot) {
                super.onSuccss(response, orderDetailBeanRoot);
                // The parsed bean goes straight to upDataUI once the base handler has run.
                mActivity.upDataUI(orderDetailBeanRoot);
            }
        });
    }

    //取消订单
    public void cancleOrderById(String strUrl,Map<String,String> map){
        mLoadingDialog.show();
        HttpApiUtils.getInstance().post(strUrl, map, new BaseCallback<BaseSucessBean, RespFaileInteface>(new BaseSucessBean(), R.string.cancle_order_failure,
                mLoadingDialog,mActivity) {
            @Override
            public void onSuccss(okhttp3.Response response, BaseSucessBean bean) {
                super.onSuccss(response, bean);
                // A null response stops here, before the toast, the event post or finishing the
                // screen.
                if (response == null) {
                    return;
                }
                DisplayUtil.showToast(R.string.cancle_order_sucess);
                EventBus.getDefault().post(new RefreshMineOrderEvent());
                mActivity.finish();
            }
        });
    }

}
