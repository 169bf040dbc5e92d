/*
 * Shows products in an adapter-view list built on BaseNewAdapter, with a row layout chosen by the
 * caller, and also acts as that list's item-click listener. getView fills the image, name and
 * price from the list handed to the constructor. onItemClick reads the same list at the clicked
 * position and starts the product detail activity for that product. Both methods index the shared
 * list field directly, so it must hold exactly the rows the view displays.
 */
package com.jalrero.hh.adapter.pro;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrero.hh.R;
import com.jalrero.hh.activity.base.BaseActivity;
import com.jalrero.hh.activity.cart.ProductionDetailActivity;
import com.jalrero.hh.adapter.base.BaseNewAdapter;
import com.jalrero.hh.bean.pro.Production;
import com.jalrero.hh.glideconfig.GlideUtils;
import com.jalrero.hh.util.Utils;

import java.util.List;

/**
 * 商品列表（新品上架等）：行布局由调用方给出，需含 iv_pic、name、tv_price。
 * 同时作为列表的点击监听，点一行打开商品详情。
 */
public class HomeSpecialListAdapter extends BaseNewAdapter<Production> implements AdapterView.OnItemClickListener {

    /**
     * Inflated for every row, so all rows share one layout and one view type.
     */
    private int mLayoutId;

    /**
     * @param isNew  新品列表传 true（行的显示相同）
     * @param dialog 页面的加载框（行本身不发请求）
     */
    public HomeSpecialListAdapter(BaseActivity activity, int layoutId, List<Production> list, boolean isNew, Dialog dialog) {
        super(activity);
        this.mLayoutId = layoutId;
        // Assigns the caller's list directly to the base class's list field, without copying it.
        this.list = list;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The holder is stored as the row's tag, which saves the three findViewById lookups when
        // Android hands back a used row.
        if (convertView == null) {
            convertView = inflater.inflate(mLayoutId, parent, false);
            holder = new ViewHolder();
            holder.ivPic = (ImageView) convertView.findViewById(R.id.iv_pic);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.tvPrice = (TextView) convertView.findViewById(R.id.tv_price);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Production production = list.get(position);
        // The same placeholder drawable is used while loading and on error.
        GlideUtils.load(production.getImageLinks(), holder.ivPic, R.mipmap.default_newpro, R.mipmap.default_newpro);
        holder.name.setText(production.getName());
        if (production.getPrice() != null) {
            // The unit price is formatted by Utils.parseDecimalDouble2 and prefixed with ¥.
            holder.tvPrice.setText("¥" + Utils.parseDecimalDouble2(production.getPrice().getUnitPrice()));
        } else {
            // Cleared explicitly so that a reused row does not keep the previous product's price.
            holder.tvPrice.setText("");
        }
        return convertView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Started from the adapter's context. The product id goes under the extra key "ProductId",
        // the same key MoreShopListAdapter uses to open this activity.
        Intent intent = new Intent(context, ProductionDetailActivity.class);
        intent.putExtra("ProductId", list.get(position).getProductId());
        context.startActivity(intent);
    }

    private static class ViewHolder {
        ImageView ivPic;
        TextView name;
        TextView tvPrice;
    }
}
