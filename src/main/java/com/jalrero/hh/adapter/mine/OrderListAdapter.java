/*
 * RecyclerView adapter for the order list. Each bind fills shop, status and total, rebuilds the
 * row's product lines from the order's items, makes the whole row open OrderDetailActivity, and
 * calls setButtons. setButtons maps the order status text to left and right button labels, and
 * setButton routes a click by comparing the label with string resources. Cancel and
 * confirm-receipt ask for confirmation first, pay and buy-again call OrderActivity directly, and
 * any other label opens EvaluationActivity. Status matching uses exact text, so a status outside
 * the six constants shows no buttons.
 */
package com.jalrero.hh.adapter.mine;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrero.hh.R;
import com.jalrero.hh.activity.mine.order.EvaluationActivity;
import com.jalrero.hh.activity.mine.order.OrderActivity;
import com.jalrero.hh.activity.mine.order.OrderDetailActivity;
import com.jalrero.hh.bean.mine.order.OrderListBean;
import com.jalrero.hh.custom.OnClickListener;
import com.jalrero.hh.dialog.ConfimCancleChirld;
import com.jalrero.hh.glideconfig.GlideUtils;
import com.jalrero.hh.util.DiaLogUtil;
import com.jalrero.hh.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单列表：一行一个订单（店铺、状态、商品、合计），底部按钮随订单状态变化，
 * 动作都交给 OrderActivity（取消、付款、确认收货、再次购买）或打开订单详情、评价页。
 */
public class OrderListAdapter extends RecyclerView.Adapter<OrderListAdapter.ViewHolder> {

    private static final String ORDER_STATE_UNPAID = "待付款";
    private static final String ORDER_STATE_WAIT_DELIVERY = "待发货";
    private static final String ORDER_STATE_WAIT_RECEIVE = "待收货";
    private static final String ORDER_STATE_CANCELED = "已取消";
    private static final String ORDER_STATE_COMPLETED = "已完成";
    private static final String ORDER_STATE_EVALUATE = "待评价";

    private List<OrderListBean> mList = new ArrayList<OrderListBean>();
    private OrderActivity mActivity;
    /**
     * Status tab this list was opened with. It is passed to the detail page as the state extra.
     */
    private String mState;

    public OrderListAdapter(OrderActivity activity, String state) {
        this.mActivity = activity;
        this.mState = state;
    }

    public void setList(List<OrderListBean> list) {
        // Null becomes an empty list. A non-null list is kept by reference, so later changes to it
        // need another notify.
        mList = list == null ? new ArrayList<OrderListBean>() : list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.adapter_order_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final OrderListBean bean = mList.get(position);
        holder.tvShopName.setText(bean.getShopNm());
        holder.tvOrderState.setText(bean.getOrderStat());
        holder.tvOrderTotal.setText("¥" + Utils.parseDecimalDouble2(bean.getOrderTotalAmount()));

        // Clears the product lines left by the order this holder showed before; without this, a
        // reused row would stack the items of both orders.
        holder.layoutItems.removeAllViews();
        if (bean.getOrderItemList() != null) {
            for (OrderListBean.AppOrderItemVo itemVo : bean.getOrderItemList()) {
                // One detail line is inflated per item on every bind; lines are not recycled
                // between orders.
                View itemView = LayoutInflater.from(mActivity).inflate(R.layout.adapter_order_detail_list_item, holder.layoutItems, false);
                GlideUtils.loadWithoutAnimation(itemVo.getImage(), (ImageView) itemView.findViewById(R.id.img_icon),
                        R.mipmap.default_pic, R.mipmap.default_pic);
                ((TextView) itemView.findViewById(R.id.tv_name)).setText(itemVo.getProductNm());
                TextView tvSpect = (TextView) itemView.findViewById(R.id.tv_spect);
                tvSpect.setText(itemVo.getSpec());
                tvSpect.setVisibility(itemVo.getSpec() == null || itemVo.getSpec().length() == 0 ? View.GONE : View.VISIBLE);
                ((TextView) itemView.findViewById(R.id.tv_price)).setText("¥" + Utils.parseDecimalDouble2(itemVo.getUnitPrice()));
                ((TextView) itemView.findViewById(R.id.tv_number)).setText("×" + itemVo.getQuantity());
                // The more arrow of the shared detail-line layout is hidden in this list.
                itemView.findViewById(R.id.img_more).setVisibility(View.GONE);
                holder.layoutItems.addView(itemView);
            }
        }

        holder.itemView.setOnClickListener(new OnClickListener() {
            @Override
            public void doClick(View v) {
                Intent intent = new Intent(mActivity, OrderDetailActivity.class);
                // The list's own status tab is sent here, not the order's status.
                intent.putExtra("orderId", bean.getOrderId());
                intent.putExtra("state", mState);
                mActivity.startActivity(intent);
            }
        });
        setButtons(holder, bean);
    }

    /**
     * 左右两个按钮：左边是次要操作，右边是主要操作；不用的按钮隐藏
     */
    private void setButtons(ViewHolder holder, final OrderListBean bean) {
        String left = null;
        String right = null;
        String state = bean.getOrderStat();
        // Mapping by status: unpaid gives cancel and pay; waiting for delivery gives only cancel,
        // on the right; waiting for receipt gives buy again and confirm receipt; to be evaluated
        // gives buy again and evaluate; completed gives buy again and view comments; cancelled
        // gives only buy again, on the right.
        if (ORDER_STATE_UNPAID.equals(state)) {
            left = mActivity.getString(R.string.cancle_order);
            right = mActivity.getString(R.string.order_to_pay);
        } else if (ORDER_STATE_WAIT_DELIVERY.equals(state)) {
            right = mActivity.getString(R.string.cancle_order);
        } else if (ORDER_STATE_WAIT_RECEIVE.equals(state)) {
            left = mActivity.getString(R.string.buy_again);
            right = mActivity.getString(R.string.confirm_receip);
        } else if (ORDER_STATE_EVALUATE.equals(state)) {
            left = mActivity.getString(R.string.buy_again);
            right = mActivity.getString(R.string.evaluation_sheet);
        } else if (ORDER_STATE_COMPLETED.equals(state)) {
            left = mActivity.getString(R.string.buy_again);
            right = mActivity.getString(R.string.order_see_comment);
        } else if (ORDER_STATE_CANCELED.equals(state)) {
            right = mActivity.getString(R.string.buy_again);
        }
        setButton(holder.btnLeft, left, bean);
        setButton(holder.btnRight, right, bean);
        // The button bar is hidden only when both labels are null, as happens for a status outside
        // the six constants.
        holder.layoutButton.setVisibility(left == null && right == null ? View.GONE : View.VISIBLE);
    }

    private void setButton(TextView button, final String text, final OrderListBean bean) {
        // A null label hides the button without changing its text or its listener.
        if (text == null) {
            button.setVisibility(View.GONE);
            return;
        }
        button.setVisibility(View.VISIBLE);
        button.setText(text);
        // A new listener is set on each bind and captures this label and order, so a reused button
        // acts for the order now shown.
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void doClick(View v) {
                // The label text alone decides the action. It is checked in this order against the
                // same string resources that setButtons used.
                if (text.equals(mActivity.getString(R.string.cancle_order))) {
                    showConfirmDialog(mActivity.getString(R.string.sure_cancle_order), new ConfimCancleChirld() {
                        @Override
                        public void onConfim() {
                            mActivity.cancleOrder(bean.getOrderId());
                        }
                    });
                } else if (text.equals(mActivity.getString(R.string.order_to_pay))) {
                    // Payment goes straight to the activity with no confirmation step.
                    mActivity.getPaymentSerialNumber(bean.getOrderId());
                } else if (text.equals(mActivity.getString(R.string.confirm_receip))) {
                    showConfirmDialog(mActivity.getString(R.string.sure_goods_receipt), new ConfimCancleChirld() {
                        @Override
                        public void onConfim() {
                            mActivity.sureGoodsReceipt(bean.getOrderId());
                        }
                    });
                } else if (text.equals(mActivity.getString(R.string.buy_again))) {
                    mActivity.buyAgain(bean);
                } else {
                    // 评价或查看评价
                    Intent intent = new Intent(mActivity, EvaluationActivity.class);
                    // The evaluate and view-comments labels both reach this branch; the two cases
                    // differ only in the status extra sent with the order.
                    intent.putExtra("flag", "list");
                    intent.putExtra("orderListBean", bean);
                    intent.putExtra("status", bean.getOrderStat());
                    mActivity.startActivity(intent);
                }
            }
        });
    }

    private void showConfirmDialog(String content, ConfimCancleChirld confim) {
        // DiaLogUtil builds the dialog around the given callback, which holds the OrderActivity
        // call. The dialog is made dismissible by back or by a touch outside it.
        Dialog dialog = DiaLogUtil.showConfimCancleDialog(mActivity, content, confim);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvShopName;
        TextView tvOrderState;
        LinearLayout layoutItems;
        TextView tvOrderTotal;
        View layoutButton;
        TextView btnLeft;
        TextView btnRight;

        ViewHolder(View itemView) {
            super(itemView);
            tvShopName = (TextView) itemView.findViewById(R.id.tv_shop_name);
            tvOrderState = (TextView) itemView.findViewById(R.id.tv_order_state);
            layoutItems = (LinearLayout) itemView.findViewById(R.id.layout_items);
            tvOrderTotal = (TextView) itemView.findViewById(R.id.tv_order_total);
            layoutButton = itemView.findViewById(R.id.layout_button);
            btnLeft = (TextView) itemView.findViewById(R.id.btn_order_left);
            btnRight = (TextView) itemView.findViewById(R.id.btn_order_right);
        }
    }
}
