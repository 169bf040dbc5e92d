/*
 * Shows a user's coupons as rows with the whole-number amount, batch name, whether the coupon
 * belongs to the platform or a shop, and its end time. Each row's colours and status stamp come
 * from comparing the coupon's status text with the overdue and used string resources, and any
 * other status is drawn as unused. Tapping the rule area opens a dialog that renders the coupon's
 * use-rule text as HTML.
 */
package com.jalrero.hh.adapter.mine;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrero.hh.R;
import com.jalrero.hh.activity.mine.MyCouponsActivity;
import com.jalrero.hh.bean.mine.MyCouponBean;
import com.jalrero.hh.custom.OnClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Des:优惠券列表的适配器
 */

public class MyCouponsListAdapter extends RecyclerView.Adapter<MyCouponsListAdapter.ViewHolder> {

    /**
     * Replaced wholesale by setList, which keeps the caller's list itself; getItemCount treats
     * null as empty.
     */
    private List<MyCouponBean.CouponRoot.Coupon> mListData = new ArrayList<>();


    private MyCouponsActivity mActivity;

    public MyCouponsListAdapter(MyCouponsActivity activity) {
        this.mActivity = activity;
    }


    public void setList(List<MyCouponBean.CouponRoot.Coupon> list) {
        this.mListData = list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.adapter_my_coupons_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        MyCouponBean.CouponRoot.Coupon coupon = mListData.get(position);
        // The amount arrives as text. parseDouble throws on null or non-numeric input, and the int
        // cast drops the fraction, so "15.8" shows as 15.
        double doubleMonkey = Double.parseDouble(coupon.getAmount());
        holder.tvMonkey.setText("" + (int) doubleMonkey);
        holder.tvName.setText(coupon.getBatchNm());
        // sysOrgId 1 marks a platform coupon; every other id is labelled as a shop coupon.
        if (1 == coupon.getSysOrgId()) {//平台券
            holder.tvPlatForm.setText(mActivity.getString(R.string.coupons_to_platform));
        } else {
            holder.tvPlatForm.setText(mActivity.getString(R.string.coupons_to_shop));
        }
        // The expiry line is the coupons_to_date label followed directly by the bean's end time
        // string.
        holder.tvTime.setText(mActivity.getString(R.string.coupons_to_date) + coupon.getEndTimeString());


        //设置不同的样式 使用两个图形
        //1.未使用
        //2.已使用
        //3.已过期
        if (coupon.getCouponStat().equals(mActivity.getResources().getString(R.string.overdue))) {
            //已过期
            holder.imgStatus.setVisibility(View.VISIBLE);
            // Overdue and used coupons share the gray background and gray edge images and differ
            // only in the stamp image. getCouponStat must be non-null because equals is called on
            // it, and it matches only when it equals the resource string exactly.
            holder.imgStatus.setImageResource(R.mipmap.overdue);
            holder.layoutCoupon.setBackgroundColor(mActivity.getResources().getColor(R.color.color_gray_aoupons));
            holder.viewLeft.setBackgroundResource(R.mipmap.gray_line_left);
            holder.viewRight.setBackgroundResource(R.mipmap.gray_line_right);
        } else if (coupon.getCouponStat().equals(mActivity.getResources().getString(R.string.used))) {
            holder.imgStatus.setVisibility(View.VISIBLE);
            holder.imgStatus.setImageResource(R.mipmap.used_coupons);
            holder.layoutCoupon.setBackgroundColor(mActivity.getResources().getColor(R.color.color_gray_aoupons));
            holder.viewLeft.setBackgroundResource(R.mipmap.gray_line_left);
            holder.viewRight.setBackgroundResource(R.mipmap.gray_line_right);
        } else {
            //未使用
            holder.imgStatus.setVisibility(View.GONE);
            // The unused branch hides the stamp, because a recycled row may still show one from an
            // overdue or used coupon.
            holder.layoutCoupon.setBackgroundColor(mActivity.getResources().getColor(R.color.color_aoupons));
            holder.viewLeft.setBackgroundResource(R.mipmap.unused_line_left);
            holder.viewRight.setBackgroundResource(R.mipmap.unused_line_right);
        }
        // A new listener on each bind captures this bind's position, so a recycled holder opens
        // the rule of the coupon it now shows.
        holder.layoutRule.setOnClickListener(new OnClickListener() {
            @Override
            public void doClick(View v) {
                showRuleDialog(position);
            }
        });
    }

    /**
     * 使用规则
     *
     * @param position
     */
    private void showRuleDialog(int position) {
        // Builds a fresh dialog on each tap. The rule text goes through Html.fromHtml, so markup
        // in getRuleUseMessage is rendered instead of shown as text.
        final Dialog dialog = new Dialog(mActivity, R.style.CustomDialog);
        // Inflated without a parent; setContentView attaches it to the dialog further down.
        View viewDialog = mActivity.getLayoutInflater().inflate(R.layout.dialog_rule, null);
        ((TextView) viewDialog.findViewById(R.id.text_title)).setText(mActivity.getString(R.string.coupons_use_rule));
        ((TextView) viewDialog.findViewById(R.id.text_content)).setText(Html.fromHtml(mListData.get(position).getRuleUseMessage()));
        viewDialog.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        dialog.setContentView(viewDialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
    }


    @Override
    public int getItemCount() {
        return mListData != null ? mListData.size() : 0;
    }


    /**
     * Caches the coupon row's views; layoutCoupon and the two edge views are recoloured for each
     * status in onBindViewHolder.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * 金额
         */
        TextView tvMonkey;
        /**
         * 名字
         */
        TextView tvName;
        /**
         * 优惠券来自哪里
         */
        TextView tvPlatForm;
        /**
         * 时间
         */
        TextView tvTime;
        /**
         * 使用图形
         */
        ImageView imgStatus;
        LinearLayout layoutItem;

        /**
         * 布局
         */
        RelativeLayout layoutCoupon;

        /**
         * 规则
         */
        RelativeLayout layoutRule;

        /**
         * 虚线左
         */
        View viewLeft;
        /**
         * 虚线右
         */
        View viewRight;

        public ViewHolder(View itemView) {
            super(itemView);
            tvMonkey = (TextView) itemView.findViewById(R.id.tv_monkey);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvPlatForm = (TextView) itemView.findViewById(R.id.tv_platform);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
            imgStatus = (ImageView) itemView.findViewById(R.id.img_status);
            layoutItem = (LinearLayout) itemView.findViewById(R.id.layout_item);
            layoutCoupon = (RelativeLayout) itemView.findViewById(R.id.layout_coupon);
            layoutRule = (RelativeLayout) itemView.findViewById(R.id.layout_rule);
            viewLeft = itemView.findViewById(R.id.view_left);
            viewRight = itemView.findViewById(R.id.view_right);
        }
    }
}
