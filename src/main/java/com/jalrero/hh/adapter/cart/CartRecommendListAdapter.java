/*
 * Fills a grid of recommended products from the inherited list, showing image, name and price per
 * cell, and opens the product detail screen when a cell is tapped. The optional jump flag given at
 * construction is forwarded unchanged in every detail intent.
 */
package com.jalrero.hh.adapter.cart;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrero.hh.R;
import com.jalrero.hh.activity.cart.ProductionDetailActivity;
import com.jalrero.hh.adapter.base.BaseNewAdapter;
import com.jalrero.hh.bean.cart.CartRecommendBean;
import com.jalrero.hh.custom.OnClickListener;
import com.jalrero.hh.glideconfig.GlideUtils;
import com.jalrero.hh.util.Utils;

/**
 * “为你推荐”宫格（首页、购物车、我的）：图片、名称、价格；点一格打开商品详情。
 * jumpFlag 传给商品详情（ProductionDetailActivity.ACTIVITY_JUMP_FLAG），
 * 从首页购物车 tab 进入的详情页点购物车时回到首页的购物车。
 */
public class CartRecommendListAdapter extends BaseNewAdapter<CartRecommendBean> {

    /**
     * Null when the one-argument constructor is used; it is still put into the intent, so the
     * detail screen then reads a null value.
     */
    private String mJumpFlag;

    public CartRecommendListAdapter(Context context) {
        this(context, null);
    }

    public CartRecommendListAdapter(Context context, String jumpFlag) {
        super(context);
        this.mJumpFlag = jumpFlag;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The ViewHolder caches the three view lookups in the view's tag, so recycled cells skip
        // findViewById.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_recommend_gridview, parent, false);
            holder = new ViewHolder();
            holder.image = (ImageView) convertView.findViewById(R.id.imageview_recommend1);
            holder.name = (TextView) convertView.findViewById(R.id.textview_recommend1);
            holder.price = (TextView) convertView.findViewById(R.id.price);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final CartRecommendBean bean = list.get(position);
        holder.name.setText(bean.getProductNm());
        holder.price.setText("¥" + Utils.parseDecimalDouble2(bean.getUnitPrice()));
        GlideUtils.load(context, bean.getImage(), holder.image, R.mipmap.default_pic, R.mipmap.default_pic);
        // Set on every bind so a recycled cell opens the product it now shows.
        convertView.setOnClickListener(new OnClickListener() {
            @Override
            public void doClick(View v) {
                Intent intent = new Intent(context, ProductionDetailActivity.class);
                // The id is sent as a string, made by appending it to an empty string.
                intent.putExtra("ProductId", "" + bean.getProductId());
                intent.putExtra(ProductionDetailActivity.ACTIVITY_JUMP_FLAG, mJumpFlag);
                // 传进来的是 BaseContext，不是 Activity
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    private static class ViewHolder {
        ImageView image;
        TextView name;
        TextView price;
    }
}
