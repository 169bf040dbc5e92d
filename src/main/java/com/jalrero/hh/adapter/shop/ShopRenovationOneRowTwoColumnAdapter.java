/*
 * Fills a RecyclerView with product cards laid out two per row; it has no picture mode. Each
 * entry's content is split on "^o^" into id, image URL, name and price, which fill the card, and
 * tapping the card opens the product detail screen for that id. setList replaces the list and
 * refreshes every row.
 */
package com.jalrero.hh.adapter.shop;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrero.hh.R;
import com.jalrero.hh.activity.cart.ProductionDetailActivity;
import com.jalrero.hh.activity.shop.ShopActivity;
import com.jalrero.hh.bean.shop.ShopRenovationBean;
import com.jalrero.hh.glideconfig.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 店铺一行两列的模板Adapter
 */
public class ShopRenovationOneRowTwoColumnAdapter extends RecyclerView.Adapter<ShopRenovationOneRowTwoColumnAdapter.ViewHolder> {

    /**
     * Empty until setList is called; a null list passed later counts as zero items.
     */
    private List<ShopRenovationBean> mListData = new ArrayList<>();
    private ShopActivity mActivity;

    public ShopRenovationOneRowTwoColumnAdapter(ShopActivity activity) {
        mActivity = activity;
    }

    /**
     * Stores the given reference and redraws all rows.
     */
    public void setList(List<ShopRenovationBean> listData) {
        mListData = listData;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the two-column item layout, inflated without attaching it to the parent.
        View view = LayoutInflater.from(mActivity).inflate(R.layout.adapter_shop_renovation_one_row_two_column_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // There is no try block here, so content with fewer than four fields throws during
        // binding.
        ShopRenovationBean bean = mListData.get(position);
        if (!TextUtils.isEmpty(bean.getContent()) && bean.getContent().contains("^o^")) {
            // The -1 limit keeps empty trailing fields, so an empty price still yields index 3 and
            // shows as "¥".
            final String[] str = bean.getContent().split("\\^o\\^", -1);
            GlideUtils.load(str[1], holder.imgPic,R.mipmap.default_collection,R.mipmap.default_collection);
            // Flags must equal "Y" exactly; otherwise the view is removed with GONE.
            if (("Y").equals(bean.getIsShowName())) {
                holder.tvName.setVisibility(View.VISIBLE);
                holder.tvName.setText(str[2]);
            } else {
                holder.tvName.setVisibility(View.GONE);
            }

            if (("Y").equals(bean.getIsShowPrice())) {
                holder.tvPrice.setVisibility(View.VISIBLE);
                holder.tvPrice.setText("¥" + str[3]);
            } else {
                holder.tvPrice.setVisibility(View.GONE);
            }

            holder.layoutItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // mActivity is itself an activity, so no NEW_TASK flag is set.
                    Intent intent = new Intent(mActivity, ProductionDetailActivity.class);
                    intent.putExtra("ProductId", str[0]);
                    mActivity.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mListData != null ? mListData.size() : 0;
    }


    class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvName;
        TextView tvPrice;
        ImageView imgPic;
        RelativeLayout layoutItem;

        public ViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvPrice = (TextView) itemView.findViewById(R.id.tv_price);
            imgPic = (ImageView) itemView.findViewById(R.id.img_icon);
            layoutItem = (RelativeLayout) itemView.findViewById(R.id.layout_item);
        }
    }

}
