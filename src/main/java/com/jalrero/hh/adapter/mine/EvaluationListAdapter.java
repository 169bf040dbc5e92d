/*
 * List adapter for rating and reviewing the items of an order. Listeners added once when a row is
 * created write each row's rating bar and text box straight back into the bound item. The holder's
 * item field decides which item they write to, so getView clears it while filling the views and
 * sets it last. When editing is off, the rating bar becomes an indicator and the text box is
 * disabled.
 */
package com.jalrero.hh.adapter.mine;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.jalrero.hh.R;
import com.jalrero.hh.adapter.base.BaseNewAdapter;
import com.jalrero.hh.bean.mine.order.OrderListBean;
import com.jalrero.hh.glideconfig.GlideUtils;

/**
 * 评价的商品列表：可编辑时星级和评价内容直接写回每个商品（setmRating / setmContent），
 * EvaluationActivity 提交时从商品里读出；不可编辑时只显示已有的评价。
 */
public class EvaluationListAdapter extends BaseNewAdapter<OrderListBean.AppOrderItemVo> {

    /**
     * Fixed at construction and applied to every row on each bind.
     */
    private boolean mIsEdit;

    public EvaluationListAdapter(Context context, boolean isEdit) {
        super(context);
        this.mIsEdit = isEdit;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_evaluation_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
            holder.ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                @Override
                public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                    // Only user changes are stored, so the setRating call during binding never
                    // writes back. The float is truncated to an int, so a rating of 4.5 would be
                    // stored as 4.
                    if (fromUser && holder.item != null) {
                        holder.item.setmRating((int) rating);
                    }
                }
            });
            holder.etContent.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Each edit stores the whole current text, not just the changed part.
                    if (holder.item != null) {
                        holder.item.setmContent(s.toString());
                    }
                }
            });
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        OrderListBean.AppOrderItemVo item = list.get(position);
        // 先解开再填值，免得把上一个商品的内容写到这个商品上
        holder.item = null;
        GlideUtils.loadWithoutAnimation(item.getImage(), holder.imgIcon, R.mipmap.default_pic, R.mipmap.default_pic);
        holder.tvName.setText(item.getProductNm());
        holder.ratingBar.setRating(item.getmRating());
        // Set on every bind because this flag decides whether touches can change the bar.
        holder.ratingBar.setIsIndicator(!mIsEdit);
        holder.etContent.setText(item.getmContent() == null ? "" : item.getmContent());
        holder.etContent.setEnabled(mIsEdit);
        holder.item = item;
        return convertView;
    }

    class ViewHolder {
        ImageView imgIcon;
        TextView tvName;
        RatingBar ratingBar;
        EditText etContent;
        /**
         * The item this row currently shows, or null while the row is being rebound. The listeners
         * read it when an event happens, not when they were added.
         */
        OrderListBean.AppOrderItemVo item;

        ViewHolder(View itemView) {
            imgIcon = (ImageView) itemView.findViewById(R.id.img_icon);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            ratingBar = (RatingBar) itemView.findViewById(R.id.ratingbar_pro);
            etContent = (EditText) itemView.findViewById(R.id.et_comment);
        }
    }
}
