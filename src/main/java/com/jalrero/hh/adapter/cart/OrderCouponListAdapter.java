/*
 * Lists order coupons with number, conditions and validity range, and passes a tapped coupon to
 * the activity, which decides whether to use or cancel it.
 */
package com.jalrero.hh.adapter.cart;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalrero.hh.R;
import com.jalrero.hh.activity.cart.OrderCouponActivity;
import com.jalrero.hh.adapter.base.BaseNewAdapter;
import com.jalrero.hh.bean.cart.OrderCouponBean;
import com.jalrero.hh.custom.OnClickListener;

/**
 * 订单可用的优惠券；点一张券交给 OrderCouponActivity.useOrCancleCoupon 决定使用还是取消。
 */
public class OrderCouponListAdapter extends BaseNewAdapter<OrderCouponBean> {

    private OrderCouponActivity mActivity;

    public OrderCouponListAdapter(Context context, OrderCouponActivity activity) {
        super(context);
        this.mActivity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_order_coupon_item, parent, false);
        }
        // The date line joins start and end with " - " and shows a missing side as empty, so a
        // coupon with neither date reads " - ".
        final OrderCouponBean bean = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_coupon_num)).setText(bean.getCouponNum());
        ((TextView) convertView.findViewById(R.id.tv_coupon_conditions)).setText(bean.getCouponConditions());
        ((TextView) convertView.findViewById(R.id.tv_coupon_date)).setText(
                (bean.getCouponStartDt() == null ? "" : bean.getCouponStartDt()) + " - "
                        + (bean.getCouponEndDt() == null ? "" : bean.getCouponEndDt()));
        // Set on every bind so a recycled row hands the activity the coupon it now shows.
        convertView.setOnClickListener(new OnClickListener() {
            @Override
            public void doClick(View v) {
                mActivity.useOrCancleCoupon(bean);
            }
        });
        return convertView;
    }
}
