/*
 * Backs the order list and a buy-again action that can also run without an OrderActivity; requests
 * go through the HttpApiUtils singleton with a shared loading dialog. Two constructors decide the
 * wiring. The OrderActivity constructor sets mActivity, while the BaseActivity-plus-UpdateInf
 * constructor leaves mActivity null and sets mUpdateInf and mActivityCon instead. Only the
 * buyAgain overloads handle the second setup; every other method dereferences mActivity and needs
 * the first.
 */
package com.jalrero.hh.presenter.mine;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;

import com.jalrero.hh.R;
import com.jalrero.hh.activity.base.BaseActivity;
import com.jalrero.hh.activity.cart.ShopCartActivity;
import com.jalrero.hh.activity.mine.order.OrderActivity;
import com.jalrero.hh.bean.base.BaseSucessBean;
import com.jalrero.hh.bean.base.RespFaileInteface;
import com.jalrero.hh.bean.login.UserLoginFailureBean;
import com.jalrero.hh.bean.mine.order.OrderBuyAgainBean;
import com.jalrero.hh.bean.mine.order.OrderListBeanRoot;
import com.jalrero.hh.bean.payment.PaymentSerialNumberResult;
import com.jalrero.hh.http.HttpApiUtils;
import com.jalrero.hh.http.callback.BaseCallback;
import com.jalrero.hh.http.callback.StringCallback;
import com.jalrero.hh.presenter.base.BasePresenter;
import com.jalrero.hh.util.DisplayUtil;
import com.google.gson.Gson;

import java.util.Map;

import okhttp3.Call;

/**
 * 订单列表的presenter
 */
public class OrderPresenter extends BasePresenter {

    private OrderActivity mActivity;
    private Dialog mLoadingDialog;

    /**
     * Result hook for callers that are not an OrderActivity; buyAgain passes it the value of
     * getCartNum() from the reply.
     */
    public interface UpdateInf{
        void updateUI(String cartNum);
    }
    private UpdateInf mUpdateInf;
    /**
     * Context for BaseCallback when mActivity is null; set only by the second constructor.
     */
    private BaseActivity mActivityCon;
    public OrderPresenter(OrderActivity activity, Dialog loadingDialog) {
        this.mActivity = activity;
        this.mLoadingDialog = loadingDialog;
    }

    /**
     * Leaves mActivity null, so getOrderList, cancleOrder, sureReceipt and getPaymentSerialNumber
     * must not be called on an instance built this way.
     */
    public OrderPresenter(BaseActivity activity, UpdateInf inf, Dialog loadingDialog){
        this.mUpdateInf=inf;
        this.mLoadingDialog=loadingDialog;
        this.mActivityCon=activity;
    }


    /**
     * 获取订单列表
     *
     * @param strUrl
     * @param postParam
     */
    public void getOrderList(String strUrl, Map<String, String> postParam) {
        mLoadingDialog.show();
        // Uses UserLoginFailureBean as the failure type so that onError can be overridden below: a
        // failure runs the base handling and then notifies the activity.
        HttpApiUtils.getInstance().post(strUrl, postParam, new BaseCallback<OrderListBeanRoot, UserLoginFailureBean>(new OrderListBeanRoot(),
                R.string.get_order_list_failure, mLoadingDialog,mActivity) {
            @Override
            public void onSuccss(okhttp3.Response response, OrderListBeanRoot orderListBeanRoot) {
                super.onSuccss(response, orderListBeanRoot);
                mActivity.upDataOrderListUI(orderListBeanRoot);
            }

            @Override
            public void onError(UserLoginFailureBean faile, Exception e) {
                super.onError(faile, e);
                // The only activity-side failure hook in this presenter; the other requests report
                // failure only through BaseCallback or toasts.
                mActivity.upDataOrderListUIFailure();
            }
        });
    }


    /**
     * 取消订单
     *
     * @param strUrl
     * @param postParam
     */
    public void cancleOrder(String strUrl, Map<String, String> postParam) {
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
                // Cancel and confirm-receipt each refresh through their own activity method, and
                // the list screen stays open in both cases.
                mActivity.upDataUI();
            }
        });
    }

    /**
     * 确认收货
     *
     * @param strUrl
     * @param postParam
     */
    public void sureReceipt(String strUrl, Map<String, String> postParam) {
        mLoadingDialog.show();
        HttpApiUtils.getInstance().post(strUrl, postParam, new BaseCallback<BaseSucessBean, RespFaileInteface>(new BaseSucessBean(), R.string.sure_redeipt_failure,
                mLoadingDialog,mActivity) {
            @Override
            public void onSuccss(okhttp3.Response response, BaseSucessBean bean) {
                super.onSuccss(response, bean);
                if (response == null) {
                    return;
                }
                DisplayUtil.showToast(R.string.sure_redeipt_sucess);
                mActivity.upDataSureReceipt();
            }
        });

    }


    //再次购买
    public void buyAgain(String strUrl, Map<String, String> map) {
        // Delegates with buy_again_failure as the failure text.
        buyAgain(strUrl, map, R.string.buy_again_failure);
    }

    //再次购买，resId 为失败时提示的文字
    public void buyAgain(String strUrl, Map<String, String> map, int resId) {
        mLoadingDialog.show();
        // Exactly one of the two is set, depending on the constructor, so this picks whichever
        // activity exists as BaseCallback's context.
        BaseActivity activity=mActivity==null?mActivityCon:mActivity;
        HttpApiUtils.getInstance().post(strUrl, map, new BaseCallback<OrderBuyAgainBean, RespFaileInteface>(new OrderBuyAgainBean(),
                resId, mLoadingDialog,activity) {
            @Override
            public void onSuccss(okhttp3.Response response, OrderBuyAgainBean orderBuyAgainBean) {
                super.onSuccss(response, orderBuyAgainBean);
                if (response == null) {
                    return;
                }
                DisplayUtil.showToast("购买成功");
                //打开购物车
                if(mActivity!=null){
                    Intent intent=new Intent(mActivity, ShopCartActivity.class);
                    mActivity.startActivity(intent);
                }
                if(mUpdateInf!=null){
                    mUpdateInf.updateUI(orderBuyAgainBean.getCartNum());
                }

            }
        });
    }


    /**
     * 获取支付流水号
     *
     * @param strUrl
     * @param postParam
     */
    public void getPaymentSerialNumber(String strUrl, Map<String, String> postParam) {
        // Same flow as the detail screen's payment request: error bodies are toasted through
        // UserLoginFailureBean, and goToPay needs a parsed, successful reply with a non-null
        // result. Any other reply has its message toasted instead.
        mLoadingDialog.show();
        HttpApiUtils.getInstance().post(strUrl, postParam, new StringCallback() {

            @Override
            public void onErrorMsg(Call call, String messageInfo, int id) {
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
