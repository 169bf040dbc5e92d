package com.jalrero.hh.adapter.cart;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrero.hh.R;
import com.jalrero.hh.activity.cart.ProductionDetailActivity;
import com.jalrero.hh.bean.cart.CartRecommendBean;
import com.jalrero.hh.custom.OnClickListener;
import com.jalrero.hh.glideconfig.GlideUtils;
import com.jalrero.hh.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * “为你推荐”宫格（首页、购物车、我的）：图片、名称、价格；点一格打开商品详情。
 * jumpFlag 传给商品详情（ProductionDetailActivity.ACTIVITY_JUMP_FLAG），
 * 从首页购物车 tab 进入的详情页点购物车时回到首页的购物车。
 */
public class CartRecommendListAdapter extends BaseAdapter {

    private Context mContext;
    private String mJumpFlag;
    private List<CartRecommendBean> mList = new ArrayList<>();

    public CartRecommendListAdapter(Context context) {
        this(context, null);
    }

    public CartRecommendListAdapter(Context context, String jumpFlag) {
        this.mContext = context;
        this.mJumpFlag = jumpFlag;
    }

    public void setList(List<CartRecommendBean> list) {
        this.mList = (list == null) ? new ArrayList<CartRecommendBean>() : list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public CartRecommendBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_recommend_gridview, parent, false);
            holder = new ViewHolder();
            holder.image = (ImageView) convertView.findViewById(R.id.imageview_recommend1);
            holder.name = (TextView) convertView.findViewById(R.id.textview_recommend1);
            holder.price = (TextView) convertView.findViewById(R.id.price);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final CartRecommendBean bean = mList.get(position);
        holder.name.setText(bean.getProductNm());
        holder.price.setText("¥" + Utils.parseDecimalDouble2(bean.getUnitPrice()));
        GlideUtils.load(mContext, bean.getImage(), holder.image, R.mipmap.default_pic, R.mipmap.default_pic);
        convertView.setOnClickListener(new OnClickListener() {
            @Override
            public void doClick(View v) {
                Intent intent = new Intent(mContext, ProductionDetailActivity.class);
                intent.putExtra("ProductId", "" + bean.getProductId());
                intent.putExtra(ProductionDetailActivity.ACTIVITY_JUMP_FLAG, mJumpFlag);
                // 传进来的是 BaseContext，不是 Activity
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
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
