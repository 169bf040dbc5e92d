/*
 * Grid adapter that shows each best-store entry as a logo image and a title in an
 * item_classify_grid cell. Rows reuse a private holder kept in the view tag, and the list passed
 * to the constructor becomes the inherited data list.
 */
package com.jalrero.hh.adapter.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrero.hh.R;
import com.jalrero.hh.adapter.base.BaseNewAdapter;
import com.jalrero.hh.bean.home.HomeBestStoreBean;
import com.jalrero.hh.glideconfig.GlideUtils;

import java.util.List;

/**
 * 首页优选店铺宫格：店铺 logo 和店铺名。点击由首页处理（打开店铺）。
 */
public class BastStoresAdapter extends BaseNewAdapter<HomeBestStoreBean> {

    public BastStoresAdapter(List<HomeBestStoreBean> list, Context context) {
        super(context);
        this.list = list;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_classify_grid, parent, false);
            holder = new ViewHolder();
            holder.imageview = (ImageView) convertView.findViewById(R.id.imageview);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        HomeBestStoreBean bean = list.get(position);
        // The shop name is preferred; the cell falls back to the generic name field only when the
        // shop name is null.
        holder.title.setText(bean.getShopNm() != null ? bean.getShopNm() : bean.getName());
        // The default shop icon is used both as the placeholder and as the error image.
        GlideUtils.load(bean.getShopLogo(), holder.imageview, R.mipmap.defult_shop_icon, R.mipmap.defult_shop_icon);
        return convertView;
    }

    private static class ViewHolder {
        ImageView imageview;
        TextView title;
    }
}
