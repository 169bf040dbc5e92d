/*
 * Shows a user's points history: each row names the kind of points change, the time it happened,
 * the amount and a reference number. A change code from "1" to "6" picks the label string, the
 * time is an epoch-millisecond value formatted as date and time, and a minus sign in the amount
 * hides the tvAdd view.
 */
package com.jalrero.hh.adapter.mine;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalrero.hh.R;
import com.jalrero.hh.activity.mine.MyIntegralActivity;
import com.jalrero.hh.bean.mine.IntegralBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Des: 我的积分列表适配器
 */

public class MyIntegralListAdapter extends RecyclerView.Adapter<MyIntegralListAdapter.ViewHolder> {

    /**
     * Kept as given by setList; a null list counts as empty in getItemCount.
     */
    private List<IntegralBean> mListData = new ArrayList<>();

    private MyIntegralActivity mActivity;

    public MyIntegralListAdapter(MyIntegralActivity activity) {
        this.mActivity = activity;
    }

    /**
     * 设置列表数据
     *
     * @param list 列表数据
     */
    public void setList(List<IntegralBean> list) {
        this.mListData = list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.adapter_integral_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // A switch on a String throws if getIntegralChangeType is null. A code outside "1" to "6"
        // sets no text, so the row keeps the label it showed before it was recycled.
        IntegralBean bean = mListData.get(position);
        //积分变动类型
        //1常规积分 2赠送积分 3积分活动 4评论赠送 5退货返还 6优惠券兑换
        switch (bean.getIntegralChangeType()){
            case "1":
                //常规积分
                holder.tvType.setText(mActivity.getString(R.string.integral_noraml_type));
                break;
            case "2":
                //赠送积分
                holder.tvType.setText(mActivity.getString(R.string.integral_promotion_type));
                break;
            case "3":
                //积分活动
                holder.tvType.setText(mActivity.getString(R.string.integral_activity_type));
                break;
            case "4":
                //评论赠送
                holder.tvType.setText(mActivity.getString(R.string.integral_comment_type));
                break;
            case "5":
                //退货返还
                holder.tvType.setText(mActivity.getString(R.string.integral_refund_type));
                break;
            case "6":
                //优惠券兑换
                holder.tvType.setText(mActivity.getString(R.string.integral_coupons_type));
                break;
        }

        //发生时间
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // occurTime must be a decimal string of epoch milliseconds; it is formatted in the
        // device's default time zone, so "60000" is one minute past the epoch in that zone. Text
        // that is not a number throws NumberFormatException.
        holder.tvTime.setText(sdf.format(Long.valueOf(bean.getOccurTime())));

        //积分数量
        if(!TextUtils.isEmpty(bean.getIntegralAmount())){
            // The amount is shown as sent: "-50" hides tvAdd and "50" shows it. An empty or null
            // amount skips both, leaving tvIntegralNumber and tvAdd as the recycled row had them.
            holder.tvIntegralNumber.setText(bean.getIntegralAmount());
            if (bean.getIntegralAmount().contains("-")){
                holder.tvAdd.setVisibility(View.GONE);
            }else{
                holder.tvAdd.setVisibility(View.VISIBLE);
            }

        }
        //订单号
        holder.tvDescrption.setText(bean.getReferenceVoucherNo());
    }

    @Override
    public int getItemCount() {
        return mListData != null ? mListData.size() : 0;
    }


    /**
     * Holds the five text views of a points row, each looked up once when the holder is created.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvType;
        TextView tvTime;
        TextView tvIntegralNumber;
        TextView tvDescrption;
        TextView tvAdd;

        public ViewHolder(View itemView) {
            super(itemView);
            tvType = (TextView) itemView.findViewById(R.id.tv_type);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
            tvIntegralNumber = (TextView) itemView.findViewById(R.id.tv_integal_number);
            tvDescrption = (TextView) itemView.findViewById(R.id.tv_description);
            tvAdd = (TextView) itemView.findViewById(R.id.tv_add);

        }
    }
}
