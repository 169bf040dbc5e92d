/*
 * Drives an order's detail screen: each request method shows the shared loading dialog, posts the
 * given parameters to the given URL through the HttpApiUtils singleton, and hands the result back
 * to the OrderDetailActivity it was built with. Two callback styles are used. BaseCallback
 * subclasses get a fresh bean, a failure string resource, the dialog and the activity.
 * StringCallback subclasses dismiss the dialog themselves and parse the body with Gson. A
 * successful action ends in a screen update, a toast, a jump to the cart, or a refresh event
 * followed by closing the screen.
 */
package com.jalrero.hh.presenter.mine;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;

import com.jalrero.hh.R;
import com.jalrero.hh.activity.cart.ShopCartActivity;
import com.jalrero.hh.activity.mine.order.OrderDetailActivity;
import com.jalrero.hh.bean.base.BaseSucessBean;
import com.jalrero.hh.bean.base.RespFaileInteface;
import com.jalrero.hh.bean.login.UserLoginFailureBean;
import com.jalrero.hh.bean.mine.order.CheckOrderIsPickUpBean;
import com.jalrero.hh.bean.mine.order.LogisticsBeanRoot;
import com.jalrero.hh.bean.mine.order.OrderBuyAgainBean;
import com.jalrero.hh.bean.mine.order.OrderDetailBeanRoot;
import com.jalrero.hh.bean.payment.PaymentSerialNumberResult;
import com.jalrero.hh.event.RefreshMineOrderEvent;
import com.jalrero.hh.http.HttpApiUtils;
import com.jalrero.hh.http.callback.BaseCallback;
import com.jalrero.hh.http.callback.StringCallback;
import com.jalrero.hh.presenter.base.BasePresenter;
import com.jalrero.hh.util.DisplayUtil;
import com.google.gson.Gson;

import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * 订单详情的presenter
 */
public class OrderDetailPresenter extends BasePresenter {

    /**
     * Shared by all requests of this presenter: it is shown before each post and, on the
     * StringCallback paths, dismissed in both the error and the response handler.
     */
    private Dialog mLoadingDialog;
    /**
     * Receives every result: callbacks call its update methods, toasts read its strings, and it
     * starts the cart screen or finishes itself.
     */
    private OrderDetailActivity mActivity;

    /**
     * Only stores the two references; no request is made until a method is called.
     */
    public OrderDetailPresenter(OrderDetailActivity activity, Dialog loadingDialog) {
        this.mLoadingDialog = loadingDialog;
        mActivity = activity;
    }


    /**
     * 查询订单是否已提货
     *
     * @param strUrl
     * @param postParam
     */
    public void checkOrderIsPickedUp(String strUrl, Map<String, String> postParam) {
        // Shown before posting; the dialog is handed to BaseCallback together with the failure
        // text, and no dismiss call appears in this method itself.
        mLoadingDialog.show();
        HttpApiUtils.getInstance().post(strUrl, postParam, new BaseCallback<CheckOrderIsPickUpBean, RespFaileInteface>(new CheckOrderIsPickUpBean(),
                R.string.check_order_failure, mLoadingDialog,mActivity) {
            @Override
            public void onSuccss(okhttp3.Response response, CheckOrderIsPickUpBean checkOrderIsPickUpBean) {
                // The base handler runs first, and the null-response check after it keeps a
                // missing response from reaching the activity.
                super.onSuccss(response, checkOrderIsPickUpBean);
                if (response == null) {
                    return;
                }
                mActivity.upDataCheckUI(checkOrderIsPickUpBean);
            }
        });
    }

    /**
     * 获取订单的物流信息
     *
     * @param strUrl
     * @param postParam
     */
    public void getLogistics(String strUrl, Map<String, String> postParam) {

        mLoadingDialog.show();
        HttpApiUtils.getInstance().post(strUrl, postParam, new StringCallback() {
            @Override
            public void onErrorMsg(Call call, String messageInfo, int id) {
                // A failed request only closes the dialog: no message is shown and
                // upDataLogisticsUI is not called.
                mLoadingDialog.dismiss();
            }

            @Override
            public void onResponse(String response, int id) {
                mLoadingDialog.dismiss();
                // Only a non-empty body is parsed; the loading dialog is dismissed first either way.
                if (!TextUtils.isEmpty(response)) {
                    Gson gson = new Gson();
                    // A body that Gson cannot map to LogisticsBeanRoot, or any exception thrown by
                    // the activity update, lands in the catch, so the screen is left as it was.
                    try {
                        LogisticsBeanRoot logisticsBeanRoot = gson.fromJson(response, LogisticsBeanRoot.class);
                        mActivity.upDataLogisticsUI(logisticsBeanRoot);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 获取订单的详情数据
     *
     * @param strUrl
     * @param postParam
     */
    public void getOrderDetailDeta(String strUrl, Map<String, String> postParam) {
        mLoadingDialog.show();
        // Same pattern as the pick-up check, with failure_get_order_detail as the failure text; a
        // null response is dropped after the base handler has run.
        HttpApiUtils.getInstance().post(strUrl, postParam, new BaseCallback<OrderDetailBeanRoot,
                RespFaileInteface>(new OrderDetailBeanRoot(), R.string.failure_get_order_detail,
                mLoadingDialog,mActivity) {
            @Override
            public void onSuccss(okhttp3.Response response, OrderDetailBeanRoot orderDetailBeanRoot) {
                super.onSuccss(response, orderDetailBeanRoot);
                if (response == null) {
                    return;
                }
                mActivity.upDataDetailUI(orderDetailBeanRoot);
            }
        });
    }


    //再次购买
    public void buyAgain(String strUrl, Map<String, String> map) {
        mLoadingDialog.show();
        HttpApiUtils.getInstance().post(strUrl, map, new BaseCallback<OrderBuyAgainBean, RespFaileInteface>(new OrderBuyAgainBean(),
                R.string.buy_again_failure, mLoadingDialog,mActivity) {
            @Override
            public void onSuccss(okhttp3.Response response, OrderBuyAgainBean orderBuyAgainBean) {
                super.onSuccss(response, orderBuyAgainBean);
                if (response == null) {
                    return;
                }
                // On success this shows a toast and opens the cart with a new Intent, then
                // finishes this detail screen, so Back from the cart does not return here.
                DisplayUtil.showToast(mActivity.getString(R.string.buy_again_sucess));
                //跳转到购物车
                Intent intent = new Intent(mActivity, ShopCartActivity.class);
                mActivity.startActivity(intent);
                mActivity.finish();
            }
        });
    }

    /**
     * 确认收货
     *
     * @param strUrl
     * @param map
     */
    public void confirmReceipt(String strUrl, Map<String, String> map) {
        mLoadingDialog.show();
        HttpApiUtils.getInstance().post(strUrl, map, new BaseCallback<BaseSucessBean, RespFaileInteface>(new BaseSucessBean(),
                R.string.sure_redeipt_failure, mLoadingDialog,mActivity) {
            @Override
            public void onSuccss(okhttp3.Response response, BaseSucessBean bean) {
                super.onSuccss(response, bean);
                if (response == null) {
                    return;
                }

                // Posts RefreshMineOrderEvent before finishing, so any subscriber to that event
                // can reload its orders after the receipt is confirmed.
                DisplayUtil.showToast(R.string.sure_redeipt_sucess);
                EventBus.getDefault().post(new RefreshMineOrderEvent());
                mActivity.finish();
            }
        });
    }

    /**
     * 取消订单
     *
     * @param strUrl
     * @param postParam
     */
    public void cancelOrder(String strUrl, Map<String, String> postParam) {
        mLoadingDialog.show();
        HttpApiUtils.getInstance().post(strUrl, postParam, new BaseCallback<BaseSucessBean, RespFaileInteface>(new BaseSucessBean(), R.string.cancle_order_failure,
                mLoadingDialog,mActivity) {
            @Override
            public void onSuccss(okhttp3.Response response, BaseSucessBean bean) {
                super.onSuccss(response, bean);
                if (response == null) {
                    return;
                }
                DisplayUtil.showToast(R.string.cancle_order_sucess);
                // Unlike confirmReceipt, a cancelled order keeps this screen open and only asks
                // the activity to refresh itself through updateUI.
                mActivity.updateUI();
            }
        });
    }

    /**
     * 检查订单是否申请过售后
     *
     * @param strUrl
     * @param postParam
     */
    private void checkWhetherAfterSale(String strUrl, Map<String, String> postParam) {

    }

    /**
     * 获取支付流水号
     *
     * @param strUrl
     * @param postParam
     */
    public void getPaymentSerialNumber(String strUrl, Map<String, String> postParam) {
        mLoadingDialog.show();
        HttpApiUtils.getInstance().post(strUrl, postParam, new StringCallback() {

            @Override
            public void onErrorMsg(Call call, String messageInfo, int id) {
                // On failure, a non-empty error body is read as a UserLoginFailureBean and its msg
                // is shown as a toast; an empty body or one that fails to parse shows nothing.
                mLoadingDialog.dismiss();
                if (!TextUtils.isEmpty(messageInfo)) {
                    Gson gson=new Gson();
                    try{
                        UserLoginFailureBean failureBean=gson.fromJson(messageInfo,UserLoginFailureBean.class);
                        DisplayUtil.showToast(failureBean.getMsg());
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onResponse(String response, int id) {
                mLoadingDialog.dismiss();
                if (!TextUtils.isEmpty(response)) {
                    Gson gson = new Gson();
                    try {
                        PaymentSerialNumberResult paymentSerialNumberResult= gson.fromJson(response, PaymentSerialNumberResult.class);
                        // goToPay runs only when the reply parses, getSuccess() is true and
                        // getResult() is non-null. For example, a reply with getSuccess() false
                        // takes the else branch and toasts the server's message. Parse exceptions
                        // are caught and only printed.
                        if(paymentSerialNumberResult!=null&&paymentSerialNumberResult.getSuccess()&&paymentSerialNumberResult.getResult()!=null){
                            mActivity.goToPay(paymentSerialNumberResult.getResult());
                        }else {
                            DisplayUtil.showToast(paymentSerialNumberResult.getMessage());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}
