/*
 * Lists the items of one order through the base adapter's getView, reusing recycled rows through a
 * tag-held ViewHolder. Each row shows the product image, name, an optional spec, the quantity and
 * the unit price. A "more" arrow appears unless the type passed in is 1. Tapping the row, the name
 * or the image opens ProductionDetailActivity with the item's product id. The data list, inflater
 * and context come from BaseNewAdapter.
 */
package com.jalrero.hh.adapter.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrero.hh.R;
import com.jalrero.hh.activity.cart.ProductionDetailActivity;
import com.jalrero.hh.adapter.base.BaseNewAdapter;
import com.jalrero.hh.bean.mine.order.OrderListBean;
import com.jalrero.hh.custom.OnClickListener;
import com.jalrero.hh.glideconfig.GlideUtils;
import com.jalrero.hh.util.Utils;

public class OrderDetailListAdapter extends BaseNewAdapter<OrderListBean.AppOrderItemVo> {

    /**
     * A value of 1 hides the "more" arrow on every row; any other value shows it.
     */
    private int mType;

    public OrderDetailListAdapter(Context context, int type) {
        super(context);
        this.mType = type;
    }


    /**
     * Holds a row's view references and is kept in the row's tag so a recycled row skips the
     * findViewById calls.
     */
    class ViewHolder {
        ImageView imgIcon;
        TextView tvName;
        TextView tvSpect;
        TextView tvPrice;
        TextView tvNumber;
        RelativeLayout layoutItem;
        ImageView imgMore;

        public ViewHolder(View itemView) {
            imgIcon = (ImageView) itemView.findViewById(R.id.img_icon);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvSpect = (TextView) itemView.findViewById(R.id.tv_spect);
            tvPrice = (TextView) itemView.findViewById(R.id.tv_price);
            tvNumber = (TextView) itemView.findViewById(R.id.tv_number);
            layoutItem = (RelativeLayout) itemView.findViewById(R.id.layout_item);
            imgMore = (ImageView) itemView.findViewById(R.id.img_more);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated only when the list has none to recycle; otherwise the cached
        // holder is reused.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_order_detail_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        OrderListBean.AppOrderItemVo bean1 = list.get(position);

        GlideUtils.loadWithoutAnimation(bean1.getImage(), holder.imgIcon, R.mipmap.default_pic, R.mipmap.default_pic);
        holder.tvName.setText(bean1.getProductNm());
        // The spec line is hidden when null or empty. Both branches set visibility because a
        // recycled row keeps its state from an earlier position.
        if (TextUtils.isEmpty(bean1.getSpec())) {
            holder.tvSpect.setVisibility(View.GONE);

        } else {
            holder.tvSpect.setVisibility(View.VISIBLE);
            holder.tvSpect.setText(bean1.getSpec());
        }

        // For example, a quantity of 3 shows "×3".
        holder.tvNumber.setText("×" + bean1.getQuantity());
        // The unit price is formatted by Utils.parseDecimalDouble2 and given a "¥" prefix.
        holder.tvPrice.setText("¥" + Utils.parseDecimalDouble2(bean1.getUnitPrice()));
        // Visibility is set on both paths for the same recycling reason as the spec line.
        if (mType == 1) {
            holder.imgMore.setVisibility(View.GONE);
        } else {
            holder.imgMore.setVisibility(View.VISIBLE);
        }

        // The row and name store the position so the shared mClick can find the item.
        holder.layoutItem.setTag(position);
        holder.layoutItem.setOnClickListener(mClick);
        holder.tvName.setOnClickListener(mClick);
        holder.tvName.setTag(position);
        // The image gets its own listener, which captures the position parameter of this getView
        // call instead of reading a tag.
        holder.imgIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void doClick(View v) {
                Intent intent = new Intent(context, ProductionDetailActivity.class);
                Bundle bundle1 = new Bundle();
                bundle1.putString("ProductId", list.get(position).getProductId() + "");
                intent.putExtras(bundle1);
                // FLAG_ACTIVITY_NEW_TASK lets startActivity work when the context is not an
                // Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });

        return convertView;
    }

    private OnClickListener mClick = new OnClickListener() {
        @Override
        public void doClick(View v) {
            // The tag was stored as an Integer in getView and is unboxed here.
            int position = (int) v.getTag();
            OrderListBean.AppOrderItemVo appOrderItemVo = list.get(position);
            Intent intent;
            Bundle bundle;
            switch (v.getId()) {
                // All three ids lead to the same product detail screen, which receives the product
                // id as the String extra "ProductId".
                case R.id.layout_item:
                case R.id.img_icon:
                case R.id.tv_name:
                    intent = new Intent(context, ProductionDetailActivity.class);
                    bundle = new Bundle();
                    bundle.putString("ProductId", appOrderItemVo.getProductId() + "");
                    intent.putExtras(bundle);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    break;
            }
        }
    };
}
