/*
 * List adapter for the items of one order on the after-sale page. Each row shows image, name,
 * optional spec, price and quantity, and its apply button runs checkReturnOrder. checkReturnOrder
 * shows the loading dialog, posts the order id and the item's SKU id, and opens AfterSalesActivity
 * when the answer allows it. setOrderDetaiBean must be called before any button is pressed,
 * because both the request and the intent read that order.
 */
package com.jalrero.hh.adapter.mine;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrero.hh.R;
import com.jalrero.hh.activity.base.BaseActivity;
import com.jalrero.hh.activity.mine.order.AfterSalesActivity;
import com.jalrero.hh.adapter.base.BaseNewAdapter;
import com.jalrero.hh.bean.base.RespFaileInteface;
import com.jalrero.hh.bean.mine.order.OrderDetailBean;
import com.jalrero.hh.bean.mine.order.OrderListBean;
import com.jalrero.hh.bean.mine.order.WhetherReturnOrder;
import com.jalrero.hh.custom.OnClickListener;
import com.jalrero.hh.glideconfig.GlideUtils;
import com.jalrero.hh.http.HttpApiUtils;
import com.jalrero.hh.http.RequestParamsFactory;
import com.jalrero.hh.http.URLManage;
import com.jalrero.hh.http.callback.BaseCallback;
import com.jalrero.hh.util.DisplayUtil;
import com.jalrero.hh.util.Utils;

import okhttp3.Response;

/**
 * 售后服务的商品列表：每个商品一个“申请售后”按钮，先问服务器这个商品还能不能退换，
 * 能的话打开 AfterSalesActivity（带上订单、商品和能否退货/换货）。
 */
public class AfterSaleServiceListAdapter extends BaseNewAdapter<OrderListBean.AppOrderItemVo> {

    private BaseActivity mActivity;
    private Dialog mLoadingDialog;
    /**
     * Order that the listed items belong to. It supplies the order id for the check and is passed
     * whole to the after-sale page.
     */
    private OrderDetailBean mOrderDetailBean;

    public AfterSaleServiceListAdapter(Context context, BaseActivity activity, Dialog loadingDialog) {
        super(context);
        this.mActivity = activity;
        this.mLoadingDialog = loadingDialog;
    }

    public void setOrderDetaiBean(OrderDetailBean orderDetailBean) {
        this.mOrderDetailBean = orderDetailBean;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are reused without a holder, so every child view is looked up again on each bind.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_after_sale_service_item, parent, false);
        }
        final OrderListBean.AppOrderItemVo item = list.get(position);
        GlideUtils.loadWithoutAnimation(item.getImage(), (ImageView) convertView.findViewById(R.id.img_icon),
                R.mipmap.default_pic, R.mipmap.default_pic);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(item.getProductNm());
        TextView tvSpect = (TextView) convertView.findViewById(R.id.tv_spect);
        tvSpect.setText(item.getSpec());
        // The spec line is hidden when the spec is null or empty and shown otherwise, so a reused
        // row does not keep the previous item's visibility.
        tvSpect.setVisibility(TextUtils.isEmpty(item.getSpec()) ? View.GONE : View.VISIBLE);
        ((TextView) convertView.findViewById(R.id.tv_price)).setText("¥" + Utils.parseDecimalDouble2(item.getUnitPrice()));
        ((TextView) convertView.findViewById(R.id.tv_number)).setText("×" + item.getQuantity());
        // A new listener is set on every bind, so the button always refers to the item now shown
        // in this row.
        convertView.findViewById(R.id.tv_apply_after_sale).setOnClickListener(new OnClickListener() {
            @Override
            public void doClick(View v) {
                checkReturnOrder(item);
            }
        });
        return convertView;
    }

    private void checkReturnOrder(final OrderListBean.AppOrderItemVo item) {
        mLoadingDialog.show();
        // The order id is made a string by concatenation. The callback receives a
        // WhetherReturnOrder instance, the check-failure string resource, the loading dialog and
        // the page.
        HttpApiUtils.getInstance().post(URLManage.URL_CHECK_CAN_RETURN_ORDER,
                RequestParamsFactory.getInstance().checkReturnOrder(mOrderDetailBean.getOrderId() + "", item.getSkuId()),
                new BaseCallback<WhetherReturnOrder, RespFaileInteface>(new WhetherReturnOrder(), R.string.check_order_failure,
                        mLoadingDialog, mActivity) {
                    @Override
                    public void onSuccss(Response response, WhetherReturnOrder bean) {
                        super.onSuccss(response, bean);
                        // BaseCallback 失败时也会以 null 的 response 调到这里，那时已经提示过了
                        if (response == null || bean == null) {
                            return;
                        }
                        // The page opens only when the check succeeded and at least one of return
                        // or exchange is allowed. For example, result true, return false and
                        // exchange true opens it with returnStatus false and exchangeStatus true.
                        if (bean.isResult() && (bean.isReturnStatus() || bean.isExchangeStatus())) {
                            Intent intent = new Intent(mActivity, AfterSalesActivity.class);
                            intent.putExtra("OrderDetailBean", mOrderDetailBean);
                            intent.putExtra("AppOrderItemVo", item);
                            intent.putExtra("returnStatus", bean.isReturnStatus());
                            intent.putExtra("exchangeStatus", bean.isExchangeStatus());
                            mActivity.startActivity(intent);
                        } else {
                            // A refusal shows the server's message, or the generic check-failure
                            // text when that message is empty.
                            DisplayUtil.showToast(TextUtils.isEmpty(bean.getMsg())
                                    ? mActivity.getString(R.string.check_order_failure) : bean.getMsg());
                        }
                    }
                });
    }
}
