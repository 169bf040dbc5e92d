/*
 * Builds the order form as one row per shop, each showing its items, payment and delivery text,
 * coupon, remark box and subtotal. The shop beans are edited in place: typing a remark writes it
 * into the bean shown in that row, and setCoupon writes a coupon name into matching beans.
 * Payment, delivery and coupon are chosen on other screens, started from a row's click areas with
 * the row position and the activity's order-wide fields in the intent. Before submitting,
 * isAddOrder checks that each shop has both a payment way and a delivery way.
 */
package com.jalrero.hh.adapter.cart;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrero.hh.R;
import com.jalrero.hh.activity.cart.OrderCouponActivity;
import com.jalrero.hh.activity.cart.SubmitOrderActivity;
import com.jalrero.hh.activity.mine.order.PayOrSendWayActivity;
import com.jalrero.hh.bean.cart.ShoppingCartProBean;
import com.jalrero.hh.bean.cart.ShoppingCartShopBean;
import com.jalrero.hh.custom.OnClickListener;
import com.jalrero.hh.glideconfig.GlideUtils;
import com.jalrero.hh.util.DisplayUtil;
import com.jalrero.hh.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 填写订单：一行一个店铺，显示它的商品、支付和配送方式、优惠券、备注和小计。
 * 支付/配送方式和优惠券在各自的页面选择，结果由 SubmitOrderActivity 的事件处理刷新回来。
 */
public class SubmitOrderAdapter extends BaseAdapter {

    /**
     * setList uses the given list as it is, not a copy, so remark and coupon writes land on the
     * caller's beans.
     */
    private List<ShoppingCartShopBean> mList = new ArrayList<ShoppingCartShopBean>();
    private Context mContext;
    private SubmitOrderActivity mActivity;

    public SubmitOrderAdapter(Context context, SubmitOrderActivity activity, Dialog loadingDialog) {
        this.mContext = context;
        this.mActivity = activity;
    }

    public void setList(List<ShoppingCartShopBean> list) {
        mList = list == null ? new ArrayList<ShoppingCartShopBean>() : list;
        notifyDataSetChanged();
    }

    /**
     * Same as setList: it replaces the list and redraws.
     */
    public void updateDate(List<ShoppingCartShopBean> list) {
        setList(list);
    }

    /**
     * 把店铺 shopInfId 的优惠券显示为 couponName
     */
    public void setCoupon(int shopInfId, String couponName, String couponId) {
        // Every shop with that id gets the name, the coupon id is not stored, and no redraw is
        // triggered, so the screen shows the name only at the next bind.
        for (ShoppingCartShopBean shopBean : mList) {
            if (shopBean.getShopInfId() == shopInfId) {
                shopBean.setCouPon(couponName);
            }
        }
    }

    /**
     * 每个店铺都选了支付方式和配送方式才能提交，否则提示并返回 false
     */
    public boolean isAddOrder(Activity activity) {
        // Checks shops in list order and stops at the first gap, checking payment before delivery,
        // so only one toast appears. Example: shop 1 complete and shop 2 with payment but no
        // delivery give the delivery toast and false. An empty list returns true.
        for (ShoppingCartShopBean shopBean : mList) {
            if (TextUtils.isEmpty(shopBean.getPayWay())) {
                DisplayUtil.showToast(activity.getString(R.string.please_choose_pay_type));
                return false;
            }
            if (TextUtils.isEmpty(shopBean.getSendWay())) {
                DisplayUtil.showToast(activity.getString(R.string.please_choose_send_type));
                return false;
            }
        }
        return true;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final EditText etRemark;
        if (convertView == null) {
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.adapter_submit_order_item, parent, false);
            etRemark = (EditText) convertView.findViewById(R.id.et_remark);
            // 备注写回当前显示的店铺（行复用时 tag 会换成新的店铺）
            etRemark.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    Object tag = etRemark.getTag();
                    // A null tag means getView itself is setting the text, so nothing is written
                    // back.
                    if (tag instanceof ShoppingCartShopBean) {
                        ((ShoppingCartShopBean) tag).setRemark(s.toString());
                    }
                }
            });
        } else {
            etRemark = (EditText) convertView.findViewById(R.id.et_remark);
        }
        final ShoppingCartShopBean shopBean = mList.get(position);
        // Clearing the tag before setText matters: setText fires afterTextChanged, and with the
        // previous shop still in the tag, the new shop's remark would be written into the old
        // shop's bean.
        etRemark.setTag(null);
        etRemark.setText(shopBean.getRemark() == null ? "" : shopBean.getRemark());
        // Typing writes to this shop only from here on, after the text is already set.
        etRemark.setTag(shopBean);

        ((TextView) convertView.findViewById(R.id.tv_shop_name)).setText(shopBean.getShopNm());
        ((TextView) convertView.findViewById(R.id.tv_pay_send)).setText(getPaySendText(shopBean));
        ((TextView) convertView.findViewById(R.id.tv_coupon)).setText(TextUtils.isEmpty(shopBean.getCouPon())
                ? mContext.getString(R.string.please_choose) : shopBean.getCouPon());
        ((TextView) convertView.findViewById(R.id.tv_shop_total)).setText("¥" + Utils.parseDecimalDouble2(shopBean.getOrderTotalAmount()));

        LinearLayout layoutItems = (LinearLayout) convertView.findViewById(R.id.layout_items);
        // Rebuilt on each bind so a recycled row never shows the previous shop's items.
        layoutItems.removeAllViews();
        if (shopBean.getItems() != null) {
            for (ShoppingCartProBean proBean : shopBean.getItems()) {
                View itemView = LayoutInflater.from(mActivity).inflate(R.layout.adapter_order_detail_list_item, layoutItems, false);
                GlideUtils.loadWithoutAnimation(proBean.getImage(), (ImageView) itemView.findViewById(R.id.img_icon),
                        R.mipmap.default_pic, R.mipmap.default_pic);
                ((TextView) itemView.findViewById(R.id.tv_name)).setText(proBean.getProductNm());
                itemView.findViewById(R.id.tv_spect).setVisibility(View.GONE);
                ((TextView) itemView.findViewById(R.id.tv_price)).setText("¥" + Utils.parseDecimalDouble2(proBean.getUnitPrice()));
                ((TextView) itemView.findViewById(R.id.tv_number)).setText("×" + proBean.getQuantity());
                itemView.findViewById(R.id.img_more).setVisibility(View.GONE);
                layoutItems.addView(itemView);
            }
        }

        // Listeners are set on each bind and close over this shop and this position.
        convertView.findViewById(R.id.layout_pay_send).setOnClickListener(new OnClickListener() {
            @Override
            public void doClick(View v) {
                Intent intent = new Intent(mActivity, PayOrSendWayActivity.class);
                intent.putExtra("shopinfid", "" + shopBean.getShopInfId());
                // Order-wide values are read from the activity's fields when the row is tapped,
                // not when it is bound.
                intent.putExtra("shop_id", mActivity.mShopId);
                // appPayWayVo is added only when present, so the other screen sees no such extra
                // rather than a null one.
                if (shopBean.getAppPayWayVo() != null) {
                    intent.putExtra("appPayWayVo", shopBean.getAppPayWayVo());
                }
                intent.putExtra("zoneId", mActivity.mZoneId);
                intent.putExtra("orgId", shopBean.getOrgId());
                intent.putExtra("position", position);
                intent.putExtra("since_pick_up", mActivity.mSaveSinceUserPickedUp);
                intent.putExtra("send_name", mActivity.mSendName);
                intent.putExtra("send_rule", mActivity.mSendRule);
                intent.putExtra("address", mActivity.mAddressBean);
                // 自提点对整张订单有效，只有一个店铺的订单才能选自提
                intent.putExtra("number", mList.size() == 1 ? 1 : 0);
                mActivity.startActivity(intent);
            }
        });
        convertView.findViewById(R.id.layout_coupon).setOnClickListener(new OnClickListener() {
            @Override
            public void doClick(View v) {
                Intent intent = new Intent(mActivity, OrderCouponActivity.class);
                intent.putExtra("orgId", shopBean.getOrgId());
                intent.putExtra("shopInfId", shopBean.getShopInfId());
                intent.putExtra("since_pick_up", mActivity.mSaveSinceUserPickedUp);
                intent.putExtra("position", position);
                mActivity.startActivity(intent);
            }
        });
        return convertView;
    }

    private String getPaySendText(ShoppingCartShopBean shopBean) {
        // Shows the choose prompt only when both payment and delivery are empty; a pickup name
        // alone does not count.
        if (TextUtils.isEmpty(shopBean.getPayWay()) && TextUtils.isEmpty(shopBean.getSendWay())) {
            return mContext.getString(R.string.please_choose);
        }
        // Examples: payment P and delivery D give "P / D"; only D gives "D" with no leading slash;
        // pickup name N with a null phone then gives "P / D N " with an empty phone part.
        String text = TextUtils.isEmpty(shopBean.getPayWay()) ? "" : shopBean.getPayWay();
        if (!TextUtils.isEmpty(shopBean.getSendWay())) {
            text += (text.length() > 0 ? " / " : "") + shopBean.getSendWay();
        }
        // Pickup name and phone are appended after a space whenever a pickup name is set, even
        // when payment is empty.
        if (!TextUtils.isEmpty(shopBean.getSinceUserName())) {
            text += " " + shopBean.getSinceUserName() + " " + (shopBean.getSinceUserPhone() == null ? "" : shopBean.getSinceUserPhone());
        }
        return text;
    }
}
