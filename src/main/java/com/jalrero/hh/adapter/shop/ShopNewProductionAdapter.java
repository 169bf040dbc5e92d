/*
 * Fills each grid cell from the base adapter's list: a cell view and its ViewHolder are made once
 * and then reused, and each call sizes the image to mImageSize, loads it with a placeholder, and
 * sets name and price.
 */
package com.jalrero.hh.adapter.shop;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrero.hh.R;
import com.jalrero.hh.adapter.base.BaseNewAdapter;
import com.jalrero.hh.bean.shop.ShopNewProductResultItem;
import com.jalrero.hh.glideconfig.GlideUtils;
import com.jalrero.hh.util.Utils;

/**
 * 店铺上新：一组商品的网格，每格是商品图片（边长 imageSize 的正方形）、名称和价格。
 * 点击由页面的 GridView 处理（打开商品详情）。
 */
public class ShopNewProductionAdapter extends BaseNewAdapter<ShopNewProductResultItem> {

    /**
     * Edge length in pixels of the square image, fixed at construction.
     */
    private int mImageSize;

    public ShopNewProductionAdapter(Activity activity, int imageSize) {
        super(activity);
        mImageSize = imageSize;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means no cell to reuse, so one is inflated, its views are looked up
        // once and the holder is kept in the view's tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_shop_production_grid_item, parent, false);
            holder = new ViewHolder();
            holder.imgPro = (ImageView) convertView.findViewById(R.id.img_pro);
            holder.tvProName = (TextView) convertView.findViewById(R.id.tv_pro_name);
            holder.tvProPrice = (TextView) convertView.findViewById(R.id.tv_pro_price);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ShopNewProductResultItem item = list.get(position);
        // The layout params are edited in place before the cell is returned, so the size applies
        // when the cell is laid out.
        holder.imgPro.getLayoutParams().width = mImageSize;
        holder.imgPro.getLayoutParams().height = mImageSize;
        GlideUtils.load(item.getImage(), holder.imgPro, R.mipmap.default_collection, R.mipmap.default_collection);
        holder.tvProName.setText(item.getProductNm());
        // The unit price is formatted by Utils.parseDecimalDouble2 and prefixed with ¥.
        holder.tvProPrice.setText("¥" + Utils.parseDecimalDouble2(item.getUnitPrice()));
        return convertView;
    }

    private static class ViewHolder {
        ImageView imgPro;
        TextView tvProName;
        TextView tvProPrice;
    }
}
